/*
 * Home-page list fragment that, when no activation code is stored, first shows a dialog the user
 * cannot dismiss and submits the entered code to the server. A successful reply saves the returned
 * fields into the "userinfo" preferences, sets a push tag through the handler, posts an
 * EventBusTInfo event, starts a pull-to-refresh and raises the two static refresh flags. Refresh
 * and load-more both go through Get_Rrcommend, which edits the item list taken from MainActivity
 * in place and then calls getFirstPageData to reload the banner and flash-sale lists kept on
 * MyApplication. pagenum is shared by refresh and load-more and advances only on a successful
 * page.
 */
package speed.qutaotao.chenglong.com.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.ali.auth.third.core.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import speed.qutaotao.chenglong.com.MainActivity;
import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.adapter.MultipleItemQuickAdapter;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.EventBusTInfo;
import speed.qutaotao.chenglong.com.bean.FirstPage;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.enyity.MultipleItem2;
import speed.qutaotao.chenglong.com.http.HttpUtils;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;
import speed.qutaotao.chenglong.com.util.ToastUtils;
import speed.qutaotao.chenglong.com.util.ToastUtils2;

/**
 * 首页
 */

public class FirstShowFragment extends Fragment {

    private static final String TAG = "FirstShowFragment";
    /**
     * The what-code the handler below matches to set the push tag.
     */
    private static final int MSG_SET_ALIAS = 100001;
    /**
     * Set to true only by getCode after a successful activation; nothing in this class sets it
     * back to false.
     */
    public static boolean isRefreshFlash = false;//查看更多之后是否限时抢购需要刷新，默认为否
    public static boolean isRefreshChoice = false;//查看更多之后是否精选推荐需要刷新，默认为否
    Gson gson = new Gson();
    /**
     * The three values below are filled from the activation reply and also written to preferences
     * under "Adzoneid", "PID" and "AppKey".
     */
    String adzoneid;
    String userpid;
    String taokeAppKey;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartresh)
    SmartRefreshLayout smartresh;
    Unbinder unbinder;
    private MultipleItemQuickAdapter multipleItemAdapter;
    /**
     * The list returned by MainActivity.getData. The adapter and the span lookup read it, and
     * Get_Rrcommend mutates it in place so the adapter sees each change.
     */
    private List<MultipleItem2> fragmentData;
    HttpUtils httpUtils;
    Context mContext;
    /**
     * Starts at 2, so the first load-more asks for page 2. Refresh sets it to 1. Each successful
     * reply adds one, so after refresh succeeds with page 1 the next load-more asks for page 2.
     */
    private int pagenum = 2;
    View view1;
    Dialog dialog = null;

    EditText edCode;
    ProgressBar mainProgressBar;
    private SharedPreferences sp;
    SharedPreferences.Editor edit;
    String mes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews needs mContext, and the bound views need ButterKnife.bind to have run first.
        // sp and edit are set after initViews, but they are only used inside the network callback,
        // which runs later.
        mContext = getActivity();
        httpUtils = new HttpUtils(mContext);
        View view = inflater.inflate(R.layout.fragment_first_show, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        edit = sp.edit();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only attach to a MainActivity. Any other host throws
        // ClassCastException. onAttach runs before onCreateView, so the list exists when the
        // adapter is built.
        fragmentData = ((MainActivity) context).getData();
    }


    private void initViews() {
        // The activation dialog appears only when the stored code is an empty string.
        if ("".equals(GetUserInfo.getcode(mContext))) {

            view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_common2, null);
            dialog = new Dialog(mContext, R.style.alert_dialog);
            WindowManager.LayoutParams lp = dialog.getWindow()
                    .getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setContentView(view1);
            dialog.show();
            // Neither the back key nor an outside touch closes the dialog. Only a successful reply
            // in getCode dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();//获得window窗口
            edCode = (EditText) window.findViewById(R.id.content);
            Button btn_sure = (Button) window.findViewById(R.id.btn_sure);
            mainProgressBar = (ProgressBar) window.findViewById(R.id.main_progressBar);

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank or whitespace-only input is rejected before any request is sent.
                    if ("".equals(edCode.getText().toString().trim())) {
                        ToastUtils2.showNOrmalToast(mContext, "激活码不能为空");
                    } else {
                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard before submitting, so it does not cover the
                        // progress bar or the toast.
                        inputMethodManager.hideSoftInputFromWindow(edCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        getCode();
                    }
                }
            });
            // A 50px side inset combined with MATCH_PARENT width makes the dialog span the screen,
            // minus 50px on each side.
            window.getDecorView().setPadding(50, 0, 50, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        multipleItemAdapter = new MultipleItemQuickAdapter(mContext, fragmentData);
        // A 4-column grid. Each item reports how many of the 4 columns it takes through
        // getSpanSize: 4 fills a row, 2 takes half of one.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recycler.setLayoutManager(manager);
        // Runs before the adapter is attached, so nothing is laid out and both visible positions
        // are -1. Since 0 is greater than -1 on both checks, it falls through to
        // scrollToPosition(0).
        MoveToPosition(manager, recycler, 0);
        recycler.setAdapter(multipleItemAdapter);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return fragmentData.get(position).getSpanSize();
            }

        });


        // A static field, so this clears the "finished" footer text for every ClassicsFooter in
        // the app.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        smartresh.setEnableAutoLoadMore(true);//开启自动加载更多
        smartresh.setHeaderMaxDragRate(1.5f);//最大显示下拉高度/Header标准高度
        smartresh.setFooterMaxDragRate(1.0f);//最大显示上拉高度/Footer标准高度
        smartresh.setDragRate(1.0f);//显示下拉高度/手指真实下拉高度=阻尼效果
        ToastUtils.init(true);
        smartresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Get_Rrcommend(pagenum, "load");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 and scrolls back to the top.
                pagenum = 1;
                recycler.smoothScrollToPosition(0);
                Get_Rrcommend(pagenum, "refsh");
            }
        });
    }

    /***
     *
     * 提交激活码并保存代理信息
     */
    private void getCode() {
        // Shows the spinner only while the dialog is up. The callbacks below hide it again on
        // success, parse failure or network error.
        if (dialog.isShowing() && mainProgressBar.getVisibility() == View.GONE) {
            mainProgressBar.setVisibility(View.VISIBLE);
        }
        GetRequest request = OkGo.get(Urls.URL_getcode);
        request.cacheKey("mnewslist");
        // If the request fails, OkGo falls back to the response cached under "mnewslist".
        request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.params("code", edCode.getText().toString(), new boolean[0]);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt returns 0 when "code" is missing, so a malformed reply takes the
                    // error branch and shows its msg.
                    int code = jsonObject.optInt("code");
                    mes = jsonObject.optString("msg");
                    if (200 == code) {

                        // getJSONObject throws when "result" is absent. The catch below then skips
                        // every preference write, because the writes come after it.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        adzoneid = jsonObject1.optString("adzoneid");
                        userpid = jsonObject1.optString("pid");
                        taokeAppKey = jsonObject1.optString("taokeAppKey");
                        String download = jsonObject1.optString("download");
                        edit.putString("download", download);
                        edit.putString("Adzoneid", adzoneid);
                        edit.putString("PID", userpid);
                        edit.putString("AppKey", taokeAppKey);
                        edit.putString("CODE", edCode.getText().toString().trim());
                        edit.commit();
                        dialog.dismiss();
                        // Goes through the handler, which registers the push tag "tag_" plus the
                        // trimmed code.
                        setTags(edCode.getText().toString().trim());
                        EventBusTInfo eventbus_info = new EventBusTInfo();
                        eventbus_info.setCode(edCode.getText().toString().trim());
                        EventBus.getDefault().post(eventbus_info);
                        // autoRefresh ends in onRefresh, which requests page 1 now that a code has
                        // been saved.
                        smartresh.autoRefresh();

                        isRefreshFlash = true;
                        isRefreshChoice = true;
                    } else {
                        Toast.makeText(mContext, mes, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both the success branch and the error branch, and also after a JSON
                // parse failure, so the spinner never stays visible.
                if (dialog.isShowing() && mainProgressBar.getVisibility() == View.VISIBLE) {
                    mainProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (dialog.isShowing() && mainProgressBar.getVisibility() == View.VISIBLE) {
                    mainProgressBar.setVisibility(View.GONE);
                }
                ToastUtils2.showNOrmalToast(mContext, mContext.getResources().getString(R.string.nonetwork));
            }
        });
    }


    private void setTags(String alias) {
        // obtainMessage carries the alias as msg.obj. handleMessage reads it back from there.
        Message message = handler.obtainMessage(MSG_SET_ALIAS, alias);
        handler.sendMessage(message);
    }

    /***
     * 优惠列表获取
     */
    private void Get_Rrcommend(final int page, final String type) {
        Log.e(TAG, "Get_Rrcommend: " + Urls.URL_recommend + "?code=" + GetUserInfo.getcode(mContext));
        // The code travels in the URL query and the page number as a form parameter. The cache key
        // holds only the page, so each page number has its own fallback entry.
        PostRequest request = OkGo.post(Urls.URL_recommend + "?code=" + GetUserInfo.getcode(mContext));
        request.cacheKey("recommend?page_num=" + page);
        request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.params("page_num", page);
        request.execute(new AbsCallback<FirstRecommend2>() {

            @Override
            public FirstRecommend2 convertSuccess(Response response) throws Exception {
                // Parses the whole body with Gson into FirstRecommend2 before onSuccess receives
                // it.
                String json = response.body().string();
                return gson.fromJson(json, FirstRecommend2.class);
            }


            @Override
            public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                // On refresh, every item whose type is not 3 is kept and old recommendations are
                // dropped. Example: [banner(1), menu(2), R1(3), R2(3)] becomes [banner, menu],
                // then the new page is appended after them.
                if ("refsh".equals(type) && smartresh != null) {
                    if (fragmentData != null && fragmentData.size() > 0) {
                        int oldSize = fragmentData.size();

                        // 保留非推荐类型的条目，推荐列表重新加载
                        List<MultipleItem2> fragmentData2 = new ArrayList<>();
                        for (MultipleItem2 m : fragmentData
                                ) {
                            if (3 != m.getItemType()) {
                                fragmentData2.add(m);
                            }
                        }
                        fragmentData.clear();
                        multipleItemAdapter.notifyItemRangeChanged(0, oldSize);

                        fragmentData.addAll(fragmentData2);
                    }

                    // Ends the refresh animation as successful before the new items are added
                    // below.
                    smartresh.finishRefresh(true);

                } else if ("load".equals(type) && smartresh != null) {
                    smartresh.finishLoadmore();

                }
                for (FirstRecommend2.DataBean dataBean :
                        resultsBean.getData()) {
                    if (fragmentData == null) {
                        fragmentData = new ArrayList<>();
                    }
                    // Null entries in the reply are skipped. Each remaining entry becomes a type-3
                    // item appended at the end.
                    if (dataBean != null) {
                        fragmentData.add(new MultipleItem2(3, 2, dataBean));
                    }


                }
                // Every successful page, whether refresh or load-more, also reloads the banner and
                // flash-sale data.
                getFirstPageData();
                multipleItemAdapter.notifyDataSetChanged();
                // Advances only on success, so a failed load-more retries the same page next time.
                pagenum++;

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures only stop the matching animation, marked as failed. The list and
                // pagenum stay untouched.
                if ("refsh".equals(type) && smartresh != null) {
                    smartresh.finishRefresh(false);
                } else if ("load".equals(type) && smartresh != null) {
                    smartresh.finishLoadmore(false);
                }

            }

        });
    }

    /**
     * 获取首页数据
     */
    private void getFirstPageData() {
        GetRequest request = OkGo.get(Urls.URL_firstpage + "?code=" + GetUserInfo.getcode(mContext));
        // One fixed cache key, used as the fallback when this request fails.
        request.cacheKey("firstpage");
        request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new AbsCallback<FirstPage>() {

            @Override
            public FirstPage convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return gson.fromJson(json, FirstPage.class);
            }


            @Override
            public void onSuccess(FirstPage first_page, Call call, Response response) {
                // Clears the two shared static lists and refills them from the reply. The adapter
                // then redraws its flash-sale section from them.
                MyApplication.bannerBeans.clear();
                MyApplication.xianshiQgBeans.clear();
                MyApplication.bannerBeans.addAll(first_page.getBanner());
                MyApplication.xianshiQgBeans.addAll(first_page.getXianshi_qg());
                multipleItemAdapter.refreshXianShiQiangGou();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /***
     * @param mLinearLayoutManager
     * @param mRecyclerView
     * @param n                    需要跳转的position
     */
    public static void MoveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {
        // There are three cases. A target at or above the first visible row jumps there. A visible
        // target scrolls by its child's top offset, so it lands at the top. For example, with
        // first=3, last=8 and n=5, child index 2 is used. A target below the visible range jumps
        // there too. GridLayoutManager extends LinearLayoutManager, so the grid can be passed in.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    String tag = (String) msg.obj;
                    // A blank alias is skipped. Otherwise a single-element set {"tag_"+alias} is
                    // sent with sequence 0.
                    if (StringUtil.isNotBlank(tag)) {
                        Set<String> tags = new LinkedHashSet<>();
                        tags.add("tag_" + tag);
                        JPushInterface.setTags(mContext, 0, tags);
                    }
                    break;
            }
        }
    };
}
