/*
 * Shows the goods for one tag as swipeable tabs. onCreate reads sort, type name, type and an
 * optional start tab from the Intent. It stores the mapped type in the static MyApplication.Type,
 * then initViews builds one ShowCommodityFragment2 per tab from the static arrays MyApplication.mt
 * and mt2. Titles maps the type and sort strings to the values the fragments and the shared type
 * use. Those arrays must be filled before this screen opens.
 */
package speed.qutaotao.chenglong.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.fragment.ShowCommodityFragment2;
import speed.qutaotao.chenglong.com.util.Titles;

//点击标签跳转到标签界面的activity
public class DetailsActivity extends FragmentActivity {

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.sendtext)
    TextView sendtext;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String sort;
    private String typeName;
    private String type;
    Titles titles = new Titles();

    int CurrentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        mContext = this;
        ButterKnife.bind(this);
        Intent intent = getIntent();
        sort = intent.getStringExtra("sort");
        typeName = intent.getStringExtra("typeName");
        type = intent.getStringExtra("type");

        tvTitle.setText(typeName);
        // "CurrentTab" arrives as a string. If it is absent the first tab, 0, is used. A value
        // that is not a number makes parseInt throw NumberFormatException.
        if (intent.getStringExtra("CurrentTab") != null) {
            CurrentTab = Integer.parseInt(getIntent().getStringExtra("CurrentTab"));
        }
        // Type is a static field, so the new value is seen by all code that reads it after this
        // point, not only this screen.
        MyApplication.Type = titles.getType(type);

        // Logs the mapped sort value under the tag "jjlin" at error level.
        Log.e("jjlin", "onCreate: " + titles.getSort(sort));
        initViews();
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }

    private void initViews() {
        mFragments = new ArrayList<>();
        // Titles get the same length as mt. Index 0 is always "全部", and the loop copies only
        // entries 1 to length-2. With length 5, slots 1 to 3 come from mt and slot 4 stays null,
        // so the tab bar gets one title per page. An empty mt throws at index 0.
        String[] mtitles = new String[MyApplication.mt.length];
        mtitles[0] = "全部";
        for (int i = 1; i < MyApplication.mt.length - 1; i++) {
            mtitles[i] = MyApplication.mt[i];
        }
        // The first page gets "0" as its first argument for the all tab. Each later page gets
        // mt2[i] at the same index as its title, so mt2 must have at least mt.length - 1 entries.
        mFragments.add(ShowCommodityFragment2.newInstance("0", type,titles.getSort(sort)));
        for (int i = 1; i < mtitles.length - 1; i++) {
            mFragments.add(ShowCommodityFragment2.newInstance(MyApplication.mt2[i], type,titles.getSort(sort)));
        }
        // copyOf cuts the title array to the fragment count. With mt of length 5 there are 4
        // fragments, so the trailing null slot is dropped. mContext is this activity, so the cast
        // holds.
        tab.setViewPager(vp, Arrays.copyOf(mtitles, mFragments.size()), (FragmentActivity) mContext, mFragments);
        // Opens on the tab from the Intent, or on tab 0 by default.
        tab.setCurrentTab(CurrentTab);
    }
}
