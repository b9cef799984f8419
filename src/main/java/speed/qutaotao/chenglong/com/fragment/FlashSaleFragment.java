/*
 * Paged list of flash-sale items for one time window, with the start and end times passed in
 * through newInstance arguments. onCreateView reads the window, binds the views, sends the page-1
 * request and then builds the adapter in initViews. The reply always arrives asynchronously, after
 * the adapter exists. Get_Rrcommend posts the page and window, empties the list on refresh,
 * appends the returned items and advances pagenum. Pull-to-refresh restarts at page 1, and
 * load-more continues from pagenum.
 */
package speed.qutaotao.chenglong.com.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.adapter.FlashSaleAdapter;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.custom_view.FixedRecyclerView;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;

public class FlashSaleFragment extends Fragment {

    Gson gson = new Gson();
    private Context mContext;
    View view;
    /**
     * Owned by this fragment and handed to the adapter once. It is only ever mutated in place, so
     * the adapter keeps seeing it.
     */
    private List<FirstRecommend2.DataBean> fragmentData = new ArrayList<>();
    FlashSaleAdapter f_pageitemFragment_adapter;
    @BindView(R.id.recycler)
    FixedRecyclerView recycler;
    @BindView(R.id.smartresh)
    SmartRefreshLayout smartresh;
    Unbinder unbinder;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private String starttime;
    private String endtime;

    /**
     * The initial request uses page 1. Each success moves it on, so the first load-more asks for
     * page 2.
     */
    private int pagenum = 1;

    public FlashSaleFragment() {

    }

    /**
     * The window is stored in the fragment arguments, so onCreateView can read it back after the
     * fragment is recreated.
     */
    public static FlashSaleFragment newInstance(String starttime, String endtime) {
        FlashSaleFragment fragment = new FlashSaleFragment();
        Bundle args = new Bundle();
        args.putString("starttime", starttime);
        args.putString("endtime", endtime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_flash_sale, container, false);
        // Prefixing with "" turns a missing argument into the text "null". That text is then sent
        // as the parameter and used in the cache key.
        starttime = "" + getArguments().getString("starttime");
        endtime = "" + getArguments().getString("endtime");
        unbinder = ButterKnife.bind(this, view);
        // Sent before initViews builds the adapter. This works because the callback runs only
        // after onCreateView has returned.
        Get_Rrcommend(pagenum, "refsh");
        initViews();
        return view;
    }

    private void initViews() {
        smartresh.setEnableAutoLoadMore(true);//开启自动加载更多
        smartresh.setHeaderMaxDragRate(1.5f);//最大显示下拉高度/Header标准高度
        smartresh.setFooterMaxDragRate(1.0f);//最大显示上拉高度/Footer标准高度
        smartresh.setDragRate(1.0f);//显示下拉高度/手指真实下拉高度=阻尼效果
        smartresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Get_Rrcommend(pagenum, "load");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 and scrolls to the top.
                pagenum = 1;
                recycler.smoothScrollToPosition(0);
                Get_Rrcommend(pagenum, "refsh");
            }
        });
        f_pageitemFragment_adapter = new FlashSaleAdapter(mContext, fragmentData);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(f_pageitemFragment_adapter);
    }

    /***
     * 优惠列表获取
     */
    private void Get_Rrcommend(final int page, final String type) {
        // The progress bar appears for every request, and both callbacks hide it.
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        PostRequest request = OkGo.post(Urls.URL_tqg + "?code=" + GetUserInfo.getcode(mContext));
        // The key includes the page and both times, so each window and page has its own fallback
        // when a request fails.
        request.cacheKey("tqg?page_num=" + page + "&starttime=" + starttime + "&endtime=" + endtime);
        request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.params("page_num", page);
        request.params("starttime", starttime);
        request.params("endtime", endtime);
        request.execute(new AbsCallback<FirstRecommend2>() {

            @Override
            public FirstRecommend2 convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return gson.fromJson(json, FirstRecommend2.class);
            }

            @Override
            public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                if ("refsh".equals(type) && smartresh != null) {
                    // On refresh the old items are removed before the new page is appended, so the
                    // list holds only the fresh page 1.
                    if (fragmentData != null && fragmentData.size() > 0) {
                        int oldSize = fragmentData.size();

                        fragmentData.clear();
                        f_pageitemFragment_adapter.notifyItemRangeChanged(0,oldSize);

                    }
                    if (smartresh != null) {
                        smartresh.finishRefresh(true);
                    }

                } else if ("load".equals(type) && smartresh != null) {
                    if (smartresh != null) {
                        smartresh.finishLoadmore(true);
                    }

                }
                // An empty page adds nothing, but pagenum still advances. Example: an empty page 3
                // leaves the list as it was and sets pagenum to 4.
                if (resultsBean.getData().size()>0){
                    fragmentData.addAll(resultsBean.getData());
                }
                f_pageitemFragment_adapter.notifyDataSetChanged();
                pagenum++;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                if ("refsh".equals(type) && smartresh != null) {
                    if (smartresh != null) {
                        smartresh.finishRefresh(false);
                    }
                } else if ("load".equals(type) && smartresh != null) {
                    if (smartresh != null) {
                        smartresh.finishLoadmore(false);
                    }
                }
            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
