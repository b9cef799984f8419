/*
 * Shows a list of flash-sale items in a pull-to-refresh list, loaded page by page from a server.
 * onCreateView binds the views, wires the adapter to the shared fragmentData list and requests
 * page 1 as a refresh. Pulling down requests page 1 again, pulling up requests the page held in
 * pagenum, and onResume refetches page 1 once whenever FirstShowFragment.isRefreshFlash is set.
 * Get_Rrcommend posts the page with the user code and parses the reply with Gson. By request type
 * it then replaces or extends the list, and on success it moves pagenum forward.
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

public class FlashFragment extends Fragment {

    private Context mContext;
    Unbinder unbinder;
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
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * The adapter is built over this same list instance, so items are changed in place and the
     * adapter is then notified; assigning a new list to this field would leave the adapter showing
     * the old one.
     */
    private List<FirstRecommend2.DataBean> fragmentData = new ArrayList<>();
    FPageItemFragmentAdapter f_pageitemFragment_adapter;
    Gson gson = new Gson();
    /**
     * Next page to request: it is reset to 1 before a refresh and set to one past the last loaded
     * page after each successful reply, for example 3 once page 2 arrives.
     */
    private int pagenum = 1;

    View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();

        view = inflater.inflate(R.layout.fragment_choice, container, false);
        // Binding must come before initViews, which uses the bound fields; the returned Unbinder
        // is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        initViews();

        pagenum = 1;
        Get_Rrcommend(pagenum, "refsh");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is a static field shared with FirstShowFragment; clearing it before fetching
        // means each setting of it triggers one refresh rather than one per resume.
        if (FirstShowFragment.isRefreshFlash) {
            FirstShowFragment.isRefreshFlash = false;
            pagenum = 1;
            Get_Rrcommend(pagenum, "refsh");
        }
    }

    private void initViews() {
        tvTitle.setText("限时抢购");
        llBack.setVisibility(View.GONE);
        f_pageitemFragment_adapter = new FPageItemFragmentAdapter(mContext,
                fragmentData, "linear");
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(f_pageitemFragment_adapter);
        smartresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pagenum already points one past the last page loaded, so this asks for the
                // following page without changing the counter itself.
                Get_Rrcommend(pagenum, "load");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pagenum = 1;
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

    /**
     * 加载限时抢购列表
     *
     * @param page 页码
     * @param type "refsh" 刷新，"load" 加载更多
     */

    private void Get_Rrcommend(final int page, final String type) {
        // On network failure the response cached for this page is delivered through onSuccess
        // instead.
        OkGo.post(Urls.URL_tqg + "?code=" + GetUserInfo.getcode(mContext))
                .params("page_num", page).params("starttime", "").params("endtime", "")
                .cacheKey("tqg?page_num=" + page + "&starttime=&endtime=")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<FirstRecommend2>() {
            @Override
            public FirstRecommend2 convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return gson.fromJson(json, FirstRecommend2.class);
            }

            @Override
            public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                // smartresh is null once onDestroyView has unbound the views, so a reply that
                // arrives after that skips the indicator calls.
                if ("refsh".equals(type) && smartresh != null) {
                    if (fragmentData.size() > 0) {
                        // The old size is captured before clearing so the removal notice covers
                        // every item that was shown; with 20 items the removed range starts at 0
                        // and spans 20 positions.
                        int oldSize = fragmentData.size();
                        fragmentData.clear();
                        f_pageitemFragment_adapter.notifyItemRangeRemoved(0, oldSize);
                    }
                    smartresh.finishRefresh(true);
                } else if ("load".equals(type) && smartresh != null) {
                    smartresh.finishLoadmore(true);
                }
                // New items are appended after any that remain, so a refresh shows only page 1
                // while a load adds its page below the earlier ones.
                fragmentData.addAll(resultsBean.getData());
                f_pageitemFragment_adapter.notifyDataSetChanged();
                // After a refresh loads page 1, pagenum becomes 2, so the next load asks for page
                // 2, also when two answers for page 1 come in.
                pagenum = page + 1;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failure only ends the refresh or load animation as unsuccessful; the list and
                // pagenum keep their values, so the next pull-up asks for the same page again.
                super.onError(call, response, e);
                if ("refsh".equals(type) && smartresh != null) {
                    smartresh.finishRefresh(false);
                } else if ("load".equals(type) && smartresh != null) {
                    smartresh.finishLoadmore(false);

                }
            }
        });
    }
}
