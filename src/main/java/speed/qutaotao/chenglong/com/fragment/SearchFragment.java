/*
 * Shows a product search screen with two lists: a recommendation grid that is filled when the view
 * is created, and a result list that keyword searches fill and that can be re-sorted, refreshed
 * and paged. Both lists come from the same endpoint through OkGo posts. Gson turns each JSON body
 * into a FirstRecommend2, and its data items are appended to the lists the adapters hold. A search
 * can start from the keyboard search action, the find button, pull-to-refresh, load-more or a sort
 * tab, and each passes the current keywords, sort and pagenum fields. ButterKnife binds the views
 * in onCreateView and unbinds them in onDestroyView, so callbacks that arrive later check the
 * bound fields for null.
 */
package speed.qutaotao.chenglong.com.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;
import speed.qutaotao.chenglong.com.util.ToastUtils2;

public class SearchFragment extends Fragment {
    @BindView(R.id.et_s)
    EditText etS;
    @BindView(R.id.iv_editclear)
    ImageView ivEditclear;
    @BindView(R.id.iv_find)
    RelativeLayout ivFind;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_tuijian)
    LinearLayout llTuijian;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.recycler_tuijian)
    RecyclerView recyclerTuijian;

    Context mContext;
    Unbinder unbinder;
    @BindView(R.id.smartresh)
    SmartRefreshLayout smartresh;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.zonghe)
    TextView zonghe;
    @BindView(R.id.xiaoliang)
    TextView xiaoliang;
    @BindView(R.id.jiage)
    TextView jiage;



    /**
     * Search results behind f_pageitemFragment_adapter. Every adapter built for the grid/linear
     * switch is given this same list, so switching layout keeps the pages already loaded.
     */
    private List<FirstRecommend2.DataBean> fragmentData = new ArrayList<>();//商品
    /**
     * Recommendation items for recyclerTuijian. Nothing in this class clears this list; items are
     * only appended to it.
     */
    private List<FirstRecommend2.DataBean> fragmentData2 = new ArrayList<>();//商品

    Gson gson = new Gson();
    /**
     * Next page number to request. It is reset to 1 before a fresh search and raised by one after
     * each successful response, so a load-more that follows a page-1 refresh asks for page 2.
     */
    private int pagenum = 1;
    /**
     * Both adapters take a layout string, "grid" or "linear", which is chosen together with the
     * matching layout manager.
     */
    FPageItemFragmentAdapter f_pageitemFragment_adapter;//商品
    FPageItemFragmentAdapter f_pageItemFragment_adapter2;//推荐

    /**
     * True while the result list is linear. onViewClicked flips it together with the layout
     * manager and the icon.
     */
    boolean ischange = true;
    /**
     * Never changed in the shown code, so the zonghe tab is highlighted at start.
     */
    boolean isclick=true;
    /**
     * Direction flag for the price tab, starting true. Each price click flips it and sets sort to
     * "3" when it becomes false or "2" when it becomes true. The other tabs only read it to choose
     * which arrow variant to leave on the price tab.
     */
    boolean isclickjiage=true;

    /**
     * Arrow icons loaded in initViews: drawable and drawable2 hold the down2 and down3 images, and
     * drawable3 and drawable4 hold the top2 and top3 images.
     */
    private Drawable drawable,drawable2,drawable3,drawable4;
    /**
     * Current text of the search box, kept in step by the TextWatcher. Each search sends this
     * field rather than reading etS again.
     */
    private String keywords = "";

    /**
     * Sent as sortlist: "0" from zonghe, "1" from xiaoliang, "2" or "3" from jiage. The
     * recommendation request sends it too.
     */
    String sort="0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must happen before initViews, which uses the bound views at once.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // The request is asynchronous. Its callback uses f_pageItemFragment_adapter2, which is
        // assigned just below, and OkGo delivers the callback on the main thread only after this
        // method returns.
        Get_Rrcommend2(1);

        f_pageItemFragment_adapter2 = new FPageItemFragmentAdapter(mContext, fragmentData2,"grid");
        recyclerTuijian.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerTuijian.setAdapter(f_pageItemFragment_adapter2);
        return view;
    }


    /**
     * The clicked tab gets the highlight color and the other two turn grey, sort is set, and
     * autoRefresh runs a page-1 search through onRefresh.
     */
    @OnClick({R.id.jiage, R.id.xiaoliang, R.id.zonghe})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.jiage:

                jiage.setTextColor(Color.parseColor("#EA6BA2"));
                xiaoliang.setTextColor(Color.parseColor("#878787"));
                zonghe.setTextColor(Color.parseColor("#878787"));

                // Trace: isclickjiage starts true, so the first price click sets it to false, sort
                // to "3" and the down2 arrow. A second click sets it back to true, sort to "2" and
                // the top2 arrow.
                if(isclickjiage){
                    isclickjiage=false;
                    sort="3";
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }else{
                    isclickjiage=true;
                    sort="2";
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable3, null);
                }

                smartresh.autoRefresh();


                break;
            case R.id.xiaoliang:
                sort="1";
                xiaoliang.setTextColor(Color.parseColor("#EA6BA2"));
                zonghe.setTextColor(Color.parseColor("#878787"));
                jiage.setTextColor(Color.parseColor("#878787"));

                // The price arrow keeps its direction but switches to the other variant. It shows
                // top3 if no price click has happened yet or the last one chose "2", and down3 if
                // the last one chose "3".
                if(isclickjiage){
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable4, null);
                }else{
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                }

                smartresh.autoRefresh();
                break;
            case R.id.zonghe:
                sort="0";
                smartresh.autoRefresh();

                zonghe.setTextColor(Color.parseColor("#EA6BA2"));
                xiaoliang.setTextColor(Color.parseColor("#878787"));
                jiage.setTextColor(Color.parseColor("#878787"));

                if(isclickjiage){
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable4, null);
                }else{
                    jiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                }

                break;
        }
    }

    /**
     * Switches the result list between a two-column grid and a linear list. A new adapter is built
     * each time over the same fragmentData, so loaded pages stay and paging continues from
     * pagenum.
     */
    @OnClick(R.id.iv_change)
    public void onViewClicked() {
        if (ischange) {
            ischange = false;
            ivChange.setImageResource(R.mipmap.menu5);
            f_pageitemFragment_adapter = new FPageItemFragmentAdapter(mContext, fragmentData,"grid");
            recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
            recycler.setAdapter(f_pageitemFragment_adapter);
        } else {
            ischange = true;
            ivChange.setImageResource(R.mipmap.menu4);
            f_pageitemFragment_adapter = new FPageItemFragmentAdapter(mContext, fragmentData,"linear");
            recycler.setLayoutManager(new LinearLayoutManager(mContext));
            recycler.setAdapter(f_pageitemFragment_adapter);
        }
    }

    @OnClick(R.id.iv_editclear)
    public void onEditClear() {
        etS.setText("");
    }


    /**
     * Sets up the search box, the tab icons, the refresh layout and the result list. Called once
     * from onCreateView, after binding.
     */
    private void initViews() {
        etS.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search, and returning true consumes it.
                // Other actions return false so default handling goes on. Unlike the find button,
                // this path does not check for empty text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    pagenum = 1;
                    Get_Rrcommend(pagenum, "refsh", keywords,sort);
                    return true;
                }
                return false;
            }
        });

        // llData stays hidden until a search returns at least one item, and nothing in the shown
        // code hides it again.
        keywords = "";
        llData.setVisibility(View.GONE);

        etS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the box has text; deleting the last character
                // brings the length to 0 and hides it.
                if (charSequence.length() > 0) ivEditclear.setVisibility(View.VISIBLE);
                else ivEditclear.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) ivEditclear.setVisibility(View.VISIBLE);
                else ivEditclear.setVisibility(View.GONE);
                // Updated on every edit, so clearing the box through onEditClear also empties
                // keywords.
                keywords = editable.toString();
            }
        });


        // Loaded once here and reused as the price tab's right-hand compound drawable.
        drawable = mContext.getResources().getDrawable(R.mipmap.down2);
        drawable2 = mContext.getResources().getDrawable(R.mipmap.down3);
        drawable3 = mContext.getResources().getDrawable(R.mipmap.top2);
        drawable4 = mContext.getResources().getDrawable(R.mipmap.top3);

        if(isclick){
            zonghe.setTextColor(Color.parseColor("#EA6BA2"));
        }


        // With auto load-more enabled, reaching the end of the list fires onLoadMore without a
        // pull.
        smartresh.setEnableAutoLoadMore(true);
        smartresh.setHeaderMaxDragRate(1.5f);
        smartresh.setFooterMaxDragRate(1);
        smartresh.setDragRate(1f);

        smartresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses pagenum as the last success left it, without resetting it; the new items
                // are appended.
                Get_Rrcommend(pagenum, "load", keywords,sort);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts again at page 1. The old results are cleared in the success callback, not
                // here, so they stay visible until the new page arrives.
                pagenum = 1;
                Get_Rrcommend(pagenum, "refsh", keywords,sort);
            }
        });

        // The initial layout is linear, which matches ischange starting as true.
        f_pageitemFragment_adapter = new FPageItemFragmentAdapter(mContext, fragmentData,"linear");
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(f_pageitemFragment_adapter);
    }

    @OnClick(R.id.iv_find)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_find:
                {
                // The check trims the text, so a box holding only spaces shows the toast. The
                // request itself sends keywords as typed, without trimming.
                if (!"".equals(etS.getText().toString().trim())) {
                    pagenum = 1;
                    Get_Rrcommend(pagenum, "refsh", keywords,sort);
                    // The progress bar is shown only on this search path; the success and error
                    // callbacks hide it.
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils2.showNOrmalToast(mContext, "请输入搜索标题。");
               }
              }
                break;
        }
    }

    /**
     * 默认搜索
     */
    private void Get_Rrcommend(int page, final String type, String keywords,String sort) {
        // When a request fails, the body cached for the same page, keywords and sort is used.
        OkGo.post(Urls.URL_recommend + "?code=" + GetUserInfo.getcode(mContext))
                .params("page_num", page)
                .params("keywords", keywords)
                .params("sortlist", sort)
                .cacheKey("recommend?page_num=" + page + "&keywords=" + keywords + "&sortlist=" + sort)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<FirstRecommend2>() {
                    // Runs before onSuccess: it reads the whole body as a string and maps it onto
                    // FirstRecommend2 with the shared Gson instance.
                    @Override
                    public FirstRecommend2 convertSuccess(Response response) throws Exception {
                        String json = response.body().string();
                        FirstRecommend2 resultsBean = gson.fromJson(json, FirstRecommend2.class);
                        return resultsBean;
                    }

                    @Override
                    public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                        // The view has gone since the search was sent: nothing is left to show.
                        if (smartresh == null) {
                            return;
                        }

                        // type is the mode the caller passed. "refsh" replaces the results and
                        // ends the header refresh; "load" appends and ends the footer loading.
                        if ("refsh".equals(type))
                        {
                            if (fragmentData.size() > 0) {
                                int oldSize = fragmentData.size();
                                fragmentData.clear();
                                f_pageitemFragment_adapter.notifyItemRangeRemoved(0, oldSize);
                            }
                            smartresh.finishRefresh(true);
                        }
                        else if ("load".equals(type))
                        {
                            smartresh.finishLoadmore(true);
                        }

                        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                        // An empty page still reaches notifyDataSetChanged and pagenum++, and it
                        // shows the no-results toast. After a refresh, the list stays empty
                        // because of the clear above.
                        if (resultsBean.getData().size() > 0) {
                            llData.setVisibility(View.VISIBLE);
                            fragmentData.addAll(resultsBean.getData());

                            //实例化输入法控制类
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The keyboard is hidden only when results arrive.
                            imm.hideSoftInputFromWindow(etS.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            // After a refresh the list scrolls back to the first item; a load-more
                            // keeps the current scroll position.
                            if ("refsh".equals(type)) {
                                recycler.smoothScrollToPosition(0);
                            }
                        } else {
                            ToastUtils2.showNOrmalToast(mContext, mContext.getResources().getString(R.string.nomesss));
                        }
                        f_pageitemFragment_adapter.notifyDataSetChanged();
                        // Raised even when the page comes back empty, so a further load-more asks
                        // for the next number.
                        pagenum++;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (smartresh == null) {
                            return;
                        }
                        // On failure pagenum is not raised, so the next load-more asks for the
                        // same page again. On a refresh, the old results are not cleared.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if ("refsh".equals(type))
                        {
                            smartresh.finishRefresh(false);
                        }
                        else if ("load".equals(type))
                        {
                            smartresh.finishLoadmore(false);
                        }
                    }

                });

    }

    /**
     * 默认推荐搜索
     */
    private void Get_Rrcommend2(int page) {

        // This request shows the progress bar itself before posting, and its callbacks hide it
        // again.
        if (progressBar!= null&&progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Sends no keywords, and its cache key has no keywords part, so its cached bodies are
        // stored under keys separate from search pages.
        OkGo.post(Urls.URL_recommend + "?code=" + GetUserInfo.getcode(mContext))
                .params("page_num", page)
                .params("sortlist", sort)
                .cacheKey("recommend?page_num=" + page + "&sortlist=" + sort)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<FirstRecommend2>() {
                    @Override
                    public FirstRecommend2 convertSuccess(Response response) throws Exception {
                        String json = response.body().string();
                        FirstRecommend2 resultsBean = gson.fromJson(json, FirstRecommend2.class);
                        return resultsBean;
                    }

                    @Override
                    public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {

                        if (progressBar!= null&&progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                        if (resultsBean.getData().size() > 0) {
                            fragmentData2.addAll(resultsBean.getData());
                        } else {
                            ToastUtils2.showNOrmalToast(mContext, mContext.getResources().getString(R.string.nomesss));
                        }
                        f_pageItemFragment_adapter2.notifyDataSetChanged();
                        // Raises the same pagenum the search uses. If no search has run yet, a
                        // first load-more asks for page 2; a refresh sets it back to 1.
                        pagenum++;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (progressBar!= null&&progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, the view fields are null; callbacks still in flight check for that.
        unbinder.unbind();
    }
}
