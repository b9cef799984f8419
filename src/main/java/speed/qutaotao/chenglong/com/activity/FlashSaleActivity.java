/*
 * Loads flash-sale time slots from the server and shows them in a tab bar above a ViewPager.
 * onCreate sets the title and calls getCode. On success, onSuccess turns each slot into a label
 * plus a start and an end time, then calls initViews. initViews builds one FlashSaleFragment under
 * the first label. OkGo falls back to the response cached under "tqg" when the request fails, and
 * onError shows a no-network toast.
 */
package speed.qutaotao.chenglong.com.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.adapter.MyFragmentPagerAdapter;
import speed.qutaotao.chenglong.com.bean.Tqg;
import speed.qutaotao.chenglong.com.fragment.FlashSaleFragment;
import speed.qutaotao.chenglong.com.util.ToastUtils2;
import speed.qutaotao.chenglong.com.util.Urls;

//点击限时抢购按钮，进入的activity
public class FlashSaleActivity extends FragmentActivity {


    private MyFragmentPagerAdapter adapter;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab_Layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * mt, mt2 and mt3 are parallel arrays: index i holds the label, start time and end time of
     * slot i. Only mt feeds the tabs here.
     */
    String[] mt;
    String[] mt2;
    String[] mt3;
    /**
     * list wraps mt and stays null until the first success. That is why initViews is called only
     * from onSuccess.
     */
    List list;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_sale);
        ButterKnife.bind(this);
        tvTitle.setText("限时抢购");
        getCode();
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }

    private void initViews() {
        mFragments = new ArrayList<>();
        // Only the first time slot gets a tab and fragment. With no time slot there is no page.
        if (list.isEmpty()) {
            return;
        }
        // subList(0, 1) keeps one label to match the single fragment. With three slots, list2
        // holds only the first label.
        List list2 = list.subList(0, 1);
        mFragments.add(FlashSaleFragment.newInstance("", ""));
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, list2);
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
        // setupWithViewPager creates the tabs from the adapter, so tab 0 exists by this point.
        tabLayout.getTabAt(0).select();
    }


    Gson gson = new Gson();

    //获取限时抢购的时间段
    private void getCode() {
        OkGo.get(Urls.URL_tqg)
                .cacheKey("tqg")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<Tqg>() {
            @Override
            public Tqg convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                // The JSON body is parsed into a Tqg before onSuccess receives it.
                return gson.fromJson(json, Tqg.class);
            }

            @Override
            public void onSuccess(Tqg s, Call call, Response response) {
                mt = new String[s.getTimes().size()];
                mt2 = new String[s.getTimes().size()];
                mt3 = new String[s.getTimes().size()];
                for (int i = 0; i < s.getTimes().size(); i++) {
                    // A slot with state S and name N gets the label "S\nN", which shows as two
                    // lines in its tab.
                    mt[i] = s.getTimes().get(i).getState() + "\n" + s.getTimes().get(i).getName();
                    mt2[i] = s.getTimes().get(i).getStarttime();
                    mt3[i] = s.getTimes().get(i).getEndtime();
                }
                // Arrays.asList wraps mt without copying it, so list reads from the same array.
                list = Arrays.asList(mt);
                initViews();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Shows the no-network string from resources. No tabs are built on this path.
                ToastUtils2.showNOrmalToast(FlashSaleActivity.this, getString(R.string.nonetwork));
            }
        });
    }
}
