/*
 * Shows a paged product list for one tag, with pull-to-refresh and load-more. onCreate reads the
 * tag id and title from the Intent, sets up the list with FPageItemFragmentAdapter and fetches
 * page 1. A refresh resets to page 1 and reloads, and a load-more fetches the current pagenum.
 * Get_Rrcommend posts the page number and tag id, adds the results to fragmentData and moves
 * pagenum forward on success. The screen reuses the fragment_choice layout.
 */
package speed.qutaotao.chenglong.com.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.adapter.FPageItemFragmentAdapter;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.custom_view.FixedRecyclerView;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;

//获取精选推荐的商品列表
public class ProductListActivity extends Activity {

    @BindView(R.id.sendtext)
    TextView sendtext;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.recycler)
    FixedRecyclerView recycler;
    @BindView(R.id.smartresh)
    SmartRefreshLayout smartresh;

    /**
     * This is the same list the adapter is given, so changing it and then calling a notify method
     * updates what is shown.
     */
    private List<FirstRecommend2.DataBean> fragmentData = new ArrayList<>();
    private Context mContext;
    FPageItemFragmentAdapter f_pageitemFragment_adapter;
    /**
     * Kept so onDestroy can release the view bindings.
     */
    Unbinder unbinder;
    Gson gson = new Gson();
    /**
     * pagenum is the next page to fetch. It starts at 1 and grows only on success, so a failed
     * load-more asks for the same page again next time.
     */
    private int pagenum = 1;//第几页

    //blisttype是标签的id,便于获取服务器的数据。
    String blisttype = "";
    //标签的名字
    String btitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_choice);
        mContext = this;
        unbinder = ButterKnife.bind(this);
        blisttype = getIntent().getStringExtra("blisttype");
        btitle = getIntent().getStringExtra("btitle");
        initViews();
        // Passing "refsh" makes the callback clear any old rows before adding new ones. "load"
        // only appends.
        Get_Rrcommend(pagenum, "refsh");

    }

    private void initViews() {
        tvTitle.setText(btitle);
        //填充商品列表的适配器
        f_pageitemFragment_adapter = new FPageItemFragmentAdapter(mContext, fragmentData, "linear");//传递给适配器布局类型，用于确定横竖布局
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(f_pageitemFragment_adapter);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smartresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Get_Rrcommend(pagenum, "load");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request, so the refresh asks for page 1 and the page count
                // starts over.
                pagenum = 1;
                //将RecyclerView滚动到顶部
                recycler.smoothScrollToPosition(0);
                Get_Rrcommend(pagenum, "refsh");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void Get_Rrcommend(final int page, final String type) {

        // The user's code goes in the query string, and the page and tag go as form fields. The
        // cache key includes both, so each page of each tag is cached on its own: page 2 of tag
        // "7" uses "recommend?page_num=2&blisttype=7". A failed request may fall back to that
        // cached copy.
        OkGo.post(Urls.URL_recommend + "?code=" + GetUserInfo.getcode(mContext))
                .params("page_num", page).params("blisttype", blisttype)
                .cacheKey("recommend?page_num=" + page + "&blisttype=" + blisttype)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<FirstRecommend2>() {
            @Override
            public FirstRecommend2 convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return gson.fromJson(json, FirstRecommend2.class);
            }

            @Override
            public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                // Only "refsh" and "load" are passed in. Any other value would skip both branches
                // and still append the results.
                if ("refsh".equals(type)) {
                    // After onDestroy the bound fields are null, so a response that arrives once
                    // the screen has closed skips the refresh-layout calls.
                    if (smartresh != null) {
                        if (fragmentData.size() > 0) {
                            int oldSize = fragmentData.size();
                            fragmentData.clear();
                            // With 10 old rows, positions 0 to 9 are removed from the list before
                            // the new page is added.
                            f_pageitemFragment_adapter.notifyItemRangeRemoved(0, oldSize);
                        }
                        smartresh.finishRefresh(true);
                    }

                } else if ("load".equals(type)) {
                    if (smartresh != null) {
                        smartresh.finishLoadmore(true);
                    }
                }
                // notifyDataSetChanged redraws the whole list after the new rows are added.
                fragmentData.addAll(resultsBean.getData());
                f_pageitemFragment_adapter.notifyDataSetChanged();
                // After page 1 loads, pagenum becomes 2, so the next load-more asks for page 2.
                pagenum++;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                // Finishing with false stops the spinner and marks the refresh or load as failed.
                // pagenum and the shown rows stay as they were.
                if ("refsh".equals(type)) {
                    if (smartresh != null) {
                        smartresh.finishRefresh(false);
                    }
                } else if ("load".equals(type)) {
                    if (smartresh != null) {
                        smartresh.finishLoadmore(false);
                    }
                }
            }
        });
    }
}
