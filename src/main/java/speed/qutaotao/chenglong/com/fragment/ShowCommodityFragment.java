/*
 * Loads and shows a paged list of recommended items for one category, with pull-to-refresh,
 * load-more at the end of the list, three sort tabs and a grid/list toggle. onCreateView reads the
 * category and type arguments, binds the views, sets them up and requests page 1. After that,
 * every refresh, load or tab tap goes through Get_Rrcommend, which posts the page, category, type
 * and sort code and appends the parsed items to fragmentData. fragmentData, pageNum and sort are
 * the state shared by the click handlers, the refresh listener and the network callbacks.
 */
package speed.qutaotao.chenglong.com.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import speed.qutaotao.chenglong.com.adapter.MultipleItemQuickAdapter;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;
import speed.qutaotao.chenglong.com.util.ToastUtils2;

public class ShowCommodityFragment extends Fragment {

    @BindView(R.id.zonghe)
    TextView zonghe;
    @BindView(R.id.xiaoliang)
    TextView xiaoliang;
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartresh)
    SmartRefreshLayout smartresh;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    Unbinder unbinder;
    MultipleItemQuickAdapter multipleItemAdapter;
    View view;
    /**
     * The adapter currently attached to recycler. It is replaced on each layout toggle, and every
     * notify call goes to whichever instance is current.
     */
    FPageItemFragmentAdapter f_pageitemFragment_adapter;
    Gson gson = new Gson();
    /**
     * The one backing list handed to every adapter built here; Get_Rrcommend clears it on a
     * successful refresh and appends to it on every successful page.
     */
    private List<FirstRecommend2.DataBean> fragmentData = new ArrayList<>();
    /**
     * Price-tab icons, loaded once in initViews; the tab handler chooses among them by
     * isclickjiage, so they must be loaded before any tab can be tapped.
     */
    private Drawable drawable;
    private Drawable drawable2;
    private Drawable drawable3;
    private Drawable drawable4;
    private Context mContext;
    /**
     * cid is sent with every request and is part of the cache key; type2 ends up either as
     * MyApplication.Type or as an empty string.
     */
    private String cid, type2;

    /**
     * The values go into the Bundle so they travel with the fragment's arguments; isShowType is
     * concatenated with "" so a null argument is stored as the text "null".
     */
    public static ShowCommodityFragment newInstance(String ex_class, String isShowType) {
        ShowCommodityFragment fragment = new ShowCommodityFragment();
        Bundle args = new Bundle();
        args.putString("ex_class", ex_class);
        args.putString("isShowType", "" + isShowType);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_show_commodity, null);
        mContext = getActivity();
        // Prefixing with "" turns a missing argument into the text "null" instead of a null
        // reference, so cid always has a value for the request and the cache key.
        cid = "" + getArguments().getString("ex_class");
        type2 = "" + getArguments().getString("isShowType");
        // Only the exact argument text "ture" selects MyApplication.Type; any other value,
        // including a missing one, sends an empty type.
        if ("ture".equals(type2)) {
            type2 = MyApplication.Type;
        } else {
            type2 = "";
        }
        // Binding has to come before initViews, which uses the bound views; the first load then
        // runs with pageNum 1 and the default sort "0".
        unbinder = ButterKnife.bind(this, view);
        initViews();
        Get_Rrcommend(pageNum, "refsh", sort);
        return view;
    }

    /**
     * true while the two-column grid is showing, so the next tap switches to the linear list.
     */
    boolean ischange = true;

    /**
     * Each tap builds a new adapter for the new mode over the same fragmentData list, so loaded
     * items stay visible and later notify calls reach the adapter in use.
     */
    @OnClick(R.id.iv_change)
    public void onViewClicked() {
        if (ischange) {
            ischange = false;
            ivChange.setImageResource(R.mipmap.menu5);
            f_pageitemFragment_adapter = new FPageItemFragmentAdapter(mContext, fragmentData, "linear");
            recycler.setLayoutManager(new LinearLayoutManager(mContext));
            recycler.setAdapter(f_pageitemFragment_adapter);
        } else {
            ischange = true;
            ivChange.setImageResource(R.mipmap.menu4);
            f_pageitemFragment_adapter = new FPageItemFragmentAdapter(mContext, fragmentData, "grid");
            recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
            recycler.setAdapter(f_pageitemFragment_adapter);
        }
    }

    /**
     * isclick starts true and is not changed here, so initViews always highlights the first tab.
     * isclickjiage holds the price direction: true means the next price tap sends "3", false means
     * it sends "2".
     */
    boolean isclick = true;
    boolean isclickjiage = true;

    private void initViews() {
        drawable = mContext.getResources().getDrawable(R.mipmap.down2);
        drawable2 = mContext.getResources().getDrawable(R.mipmap.down3);
        drawable3 = mContext.getResources().getDrawable(R.mipmap.top2);
        drawable4 = mContext.getResources().getDrawable(R.mipmap.top3);
        if (Build.VERSION.SDK_INT <= 21) {
            zonghe.setBackgroundColor(getResources().getColor(R.color.white));
            xiaoliang.setBackgroundColor(getResources().getColor(R.color.white));
            jiage.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (isclick) {
            zonghe.setTextColor(Color.parseColor("#EA6BA2"));
        }

        // With auto load-more the layout calls onLoadMore when the list reaches its end, and that
        // requests pageNum with the current sort.
        smartresh.setEnableAutoLoadMore(true);
        smartresh.setHeaderMaxDragRate(1.5f);
        smartresh.setFooterMaxDragRate(1);
        smartresh.setDragRate(1);
        smartresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Get_Rrcommend(pageNum, "load", sort);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting pageNum before the request makes every refresh fetch page 1; on
                // success the old items are cleared and pageNum becomes 2.
                pageNum = 1;
                recycler.smoothScrollToPosition(0);
                Get_Rrcommend(pageNum, "refsh", sort);
            }
        });
        // Starts in the two-column grid, matching ischange = true.
        f_pageitemFragment_adapter = new FPageItemFragmentAdapter(mContext, fragmentData, "grid");
        recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycler.setAdapter(f_pageitemFragment_adapter);
    }

    /**
     * Next page to request. It only advances in onSuccess, so a failed load leaves it as is and
     * the next load-more asks for the same page. Example: refresh fetches 1 and sets 2, load
     * fetches 2 and sets 3, refresh goes back to 1.
     */
    private int pageNum = 1;

    /**
     * type is "refsh" or "load" and decides whether the list is cleared and which end of the
     * refresh layout is finished; the sort parameter hides the field, and callers pass the field's
     * current value.
     */
    private void Get_Rrcommend(final int page, final String type, String sort) {
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // The cache key repeats every request parameter, so each page, category, type and sort
        // combination is cached on its own; with REQUEST_FAILED_READ_CACHE the cached response for
        // that key is used when the network request fails.
        OkGo.post(Urls.URL_recommend + "?code=" + GetUserInfo.getcode(mContext))
                .params("page_num", page).params("cid", cid).params("type", type2)
                .params("sortlist", sort)
                .cacheKey("recommend?page_num=" + page + "&cid=" + cid + "&type=" + type2 + "&sortlist=" + sort)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<FirstRecommend2>() {
                    @Override
                    public FirstRecommend2 convertSuccess(Response response) throws Exception {
                        // The body is read once here and parsed with the shared Gson instance into
                        // FirstRecommend2.
                        String json = response.body().string();
                        FirstRecommend2 resultsBean = gson.fromJson(json, FirstRecommend2.class);
                        return resultsBean;

                    }

                    @Override
                    public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                        // The smartresh null check covers a response that arrives after
                        // onDestroyView has unbound the views.
                        if ("refsh".equals(type) && smartresh != null) {
                            // Old items are removed only once the new page has arrived, so a
                            // failed refresh keeps the current list on screen.
                            if (fragmentData.size() > 0) {
                                int oldSize = fragmentData.size();
                                fragmentData.clear();
                                f_pageitemFragment_adapter.notifyItemRangeRemoved(0, oldSize);
                            }
                            smartresh.finishRefresh(true);
                        } else if ("load".equals(type) && smartresh != null) {
                            smartresh.finishLoadmore(true);
                        }
                        // An empty page adds nothing and shows a toast, but pageNum is still
                        // advanced below.
                        if (resultsBean.getData().size() > 0) {
                            fragmentData.addAll(resultsBean.getData());
                        } else {
                            ToastUtils2.showNOrmalToast(mContext, mContext.getResources().getString(R.string.nomesss));
                        }
                        if (progressBar != null) {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                        // One full notify covers both the appended page and a list rebuilt by a
                        // refresh.
                        f_pageitemFragment_adapter.notifyDataSetChanged();
                        pageNum++;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        if (progressBar != null) {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                        if ("refsh".equals(type) && smartresh != null) {
                            smartresh.finishRefresh(false);
                        } else if ("load".equals(type) && smartresh != null) {
                            smartresh.finishLoadmore(false);
                        }
                    }
                });

    }

    /**
     * Sort code sent as sortlist: the first tab sets "0", the second "1", and the price tab
     * alternates between "3" and "2".
     */
    String sort = "0";

    /**
     * Each case sets sort before calling autoRefresh; the refresh ends in onRefresh, which resets
     * pageNum and requests page 1 with the new code.
     */
    @OnClick({R.id.zonghe, R.id.xiaoliang, R.id.jiage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zonghe:
                sort = "0";
                smartresh.autoRefresh();
                zonghe.setTextColor(Color.parseColor("#EA6BA2"));
                xiaoliang.setTextColor(Color.parseColor("#878787"));
                jiage.setTextColor(Color.parseColor("#878787"));
                // While another tab is active the price icon keeps the direction of the last price
                // sort but uses the other icon of the pair: drawable4 in place of drawable3,
                // drawable2 in place of drawable.
                if (isclickjiage) {
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable4, null);
                } else {
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                }
                break;
            case R.id.xiaoliang:
                sort = "1";
                smartresh.autoRefresh();
                xiaoliang.setTextColor(Color.parseColor("#EA6BA2"));
                zonghe.setTextColor(Color.parseColor("#878787"));
                jiage.setTextColor(Color.parseColor("#878787"));
                if (isclickjiage) {
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable4, null);
                } else {
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                }
                break;
            case R.id.jiage:
                jiage.setTextColor(Color.parseColor("#EA6BA2"));
                xiaoliang.setTextColor(Color.parseColor("#878787"));
                zonghe.setTextColor(Color.parseColor("#878787"));
                // Taps alternate: the first sends "3" with drawable, the next sends "2" with
                // drawable3, then "3" again.
                if (isclickjiage) {
                    isclickjiage = false;
                    sort = "3";
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    isclickjiage = true;
                    sort = "2";
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable3, null);
                }
                smartresh.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields, which is why the network callbacks check
        // progressBar and smartresh for null before touching them.
        unbinder.unbind();
    }
}
