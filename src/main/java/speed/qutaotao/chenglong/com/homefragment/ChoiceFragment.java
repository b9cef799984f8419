/*
 * Shows the featured product list in a pull-to-refresh RecyclerView and pages through the
 * recommend endpoint. Creating the view, a pull-down refresh, and a pending static reload flag
 * seen on resume all request page 1 in "refsh" mode. Pulling up requests the current pagenum in
 * "load" mode. The reply callback uses that mode to decide whether to clear the list before
 * appending, and to end the matching refresh or load-more animation. pagenum and fragmentData are
 * shared by all of these paths.
 */
package speed.qutaotao.chenglong.com.homefragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import speed.qutaotao.chenglong.com.fragment.FirstShowFragment;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;

public class ChoiceFragment extends Fragment {
    private Context mContext;
    View view;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sendtext)
    TextView sendtext;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.recycler)
    FixedRecyclerView recycler;
    @BindView(R.id.smartresh)
    SmartRefreshLayout smartresh;
    /**
     * Backs the adapter; the same list object is cleared and refilled, so the adapter always sees
     * the current contents.
     */
    private List<FirstRecommend2.DataBean> fragmentData = new ArrayList<>();
    FPageItemFragmentAdapter f_pageitemFragment_adapter;
    Gson gson = new Gson();
    /**
     * Next page to request: reset to 1 before each refresh and increased only after a page
     * arrives, so a failed load-more asks for the same page again.
     */
    private int pagenum = 1;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_choice, container, false);
        unbinder=ButterKnife.bind(this, view);
        initViews();
        pagenum = 1;
        Get_Rrcommend(pagenum, "refsh");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static and shared: another screen sets it to ask for a reload, and it is
        // cleared here first so the reload happens once.
        if (FirstShowFragment.isRefreshChoice) {
            FirstShowFragment.isRefreshChoice=false;
            pagenum = 1;
            Get_Rrcommend(pagenum, "refsh");
        }
    }

    private void initViews() {
        tvTitle.setText("精选商品");
        llBack.setVisibility(View.GONE);
        f_pageitemFragment_adapter = new FPageItemFragmentAdapter(mContext, fragmentData,"linear");
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(f_pageitemFragment_adapter);
        smartresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Get_Rrcommend(pagenum, "load");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pagenum = 1;
                // Scrolls to the top so the list starts at the first item when the new first page
                // replaces it.
                recycler.smoothScrollToPosition(0);
                Get_Rrcommend(pagenum, "refsh");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    private void Get_Rrcommend(int page, final String type) {
        // Posts the page number with isquality=1; on network failure the cached copy for that
        // exact page key is used instead, so each page is cached separately.
        OkGo.post(Urls.URL_recommend + "?code=" + GetUserInfo.getcode(mContext))
                .params("page_num", page)
                .params("isquality", "1")
                .cacheKey("recommend?page_num=" + page + "&isquality=1")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<FirstRecommend2>() {
                    public FirstRecommend2 convertSuccess(Response response) throws Exception {
                        String json = response.body().string();
                        return gson.fromJson(json, FirstRecommend2.class);
                    }

                    @Override
                    public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                        // The null checks cover a reply that arrives after onDestroyView, when
                        // unbind has nulled the view fields. A refresh drops old items only once
                        // the new page is here, so a failed refresh keeps the old list.
                        if ("refsh".equals(type) && smartresh != null) {
                            if (fragmentData.size() > 0) {
                                int oldSize = fragmentData.size();
                                fragmentData.clear();
                                f_pageitemFragment_adapter.notifyItemRangeRemoved(0, oldSize);
                            }
                            smartresh.finishRefresh(true);// 传入false表示刷新失败
                        } else if ("load".equals(type) && smartresh != null) {
                            smartresh.finishLoadmore(true);// 传入false表示加载失败
                        }
                        // Example: after pages 1 and 2 have loaded, pagenum is 3; a refresh sends
                        // page 1, clears the list, adds the page 1 items and sets pagenum to 2.
                        fragmentData.addAll(resultsBean.getData());
                        f_pageitemFragment_adapter.notifyDataSetChanged();
                        pagenum++;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only ends the spinner as failed; the list and pagenum stay unchanged.
                        if ("refsh".equals(type) && smartresh != null) {
                            smartresh.finishRefresh(false);// 传入false表示刷新失败
                        } else if ("load".equals(type) && smartresh != null) {
                            smartresh.finishLoadmore(false);// 传入false表示加载失败
                        }
                    }
                });
    }
}
