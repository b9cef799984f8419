/*
 * Builds the home screen: a tab strip over a ViewPager whose first page is a FirstShowFragment and
 * whose other pages each show one product category, plus a category filter popup and a search
 * entry. When the category data is absent from MyApplication, getCode fetches it and fills the
 * shared static arrays. Get_Rrcommend then fetches the first recommend page, hands it to
 * MainActivity and calls initViews to build the pages; otherwise initViews runs right away. The
 * filter popup reads the same arrays, collects a category, type and sort choice, and starts
 * DetailsActivity with them.
 */
package speed.qutaotao.chenglong.com.homefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import speed.qutaotao.chenglong.com.MainActivity;
import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.activity.DetailsActivity;
import speed.qutaotao.chenglong.com.adapter.CitiesAdapter;
import speed.qutaotao.chenglong.com.adapter.Classify2Adapter;
import speed.qutaotao.chenglong.com.adapter.ClassifyAdapter;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.EventBusSearch;
import speed.qutaotao.chenglong.com.bean.FirstPage;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.custom_view.MyGridView;
import speed.qutaotao.chenglong.com.data.DataServer;
import speed.qutaotao.chenglong.com.enyity.MultipleItem2;
import speed.qutaotao.chenglong.com.fragment.FirstShowFragment;
import speed.qutaotao.chenglong.com.fragment.ShowCommodityFragment;
import speed.qutaotao.chenglong.com.util.CustomPopWindow;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;
import speed.qutaotao.chenglong.com.util.Titles;

public class FirstFragment extends Fragment {
    Context mContext;
    View view;
    private ViewPager vp;
    private List<FirstPage.ProcateBean> setmTitles;
    /**
     * Pages of the ViewPager: the first is always a FirstShowFragment, and the rest are one
     * ShowCommodityFragment per category.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Assigned only when the data is loaded here; filled by the recommend reply and handed to
     * MainActivity.
     */
    private List<MultipleItem2> fragmentData;
    /**
     * Static so getTab can hand the tab strip to other classes; each onCreateView overwrites it
     * with the newest instance.
     */
    static SlidingTabLayout tab;
    FirstShowFragment firstShow_fragment;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private static final String TAG = "FirstFragment";
    Gson gson = new Gson();
    Titles titles = new Titles();
    MyGridView gridView;
    MyGridView gridView2;
    GridView gridView3;
    List<String> provList = new ArrayList<>();
    List<String> provList2 = new ArrayList<>();
    List<String> provList3 = new ArrayList<>();
    CitiesAdapter provAdapter;
    ClassifyAdapter classifyAdapter;
    Classify2Adapter classify2Adapter;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    CustomPopWindow popWindow;
    /**
     * Filter choices made in the popup: classify is the category name, type the display text of a
     * type cell, typeParam its value from Titles.getType, and sort the sort cell text. All are
     * reset to empty when the popup opens or is reset.
     */
    String classify;
    String type;
    String sort;
    String typeParam;
    Unbinder unbinder;
    private TextView textView;
    private TextView textView2;
    /**
     * Last clicked positions in the category and type grids, -1 when none; the sort grid keeps no
     * such field.
     */
    private int oldpostion = -1;
    private int oldpostion2 = -1;
    @BindView(R.id.first_rlsearch)
    RelativeLayout firstRlsearch;
    TextView tv_close;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_first, container, false);
        vp = (ViewPager) view.findViewById(R.id.vp);
        tab = (SlidingTabLayout) view.findViewById(R.id.tab);
        unbinder = ButterKnife.bind(this, view);
        // MyApplication.mt is process-wide and set only by getCode, so null means the category
        // data was never loaded and the network chain must run; otherwise the pages are built at
        // once from the stored arrays.
        if (MyApplication.mt == null) {
            fragmentData = DataServer.getMultipleItemData2();
            getCode();
        } else {//重新设置导航栏内容
            initViews();
        }
        return view;
    }

    //分类选择中用到的变量
    int CurrentTab=1;

    @OnClick(R.id.iv_classify)
    public void onViewClicked2() {
        // The filter lists the categories, which come with the main data.
        if (MyApplication.mt == null) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.classify, null);
        handleLogic(contentView);
        // The popup drops down below the header at full width; handleLogic runs first so its grids
        // and buttons are wired before it shows.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setFocusable(true)//是否获取焦点
                .create().showAsDropDown(llHead, 0, 0);
    }

    private void handleLogic(View contentView) {
        provList.clear();
        provList2.clear();
        provList3.clear();
        classify = "";
        type = "";
        sort = "";
        typeParam = "";

        // Stops one short of mt's length, leaving out the final slot that getCode never fills.
        // Example: with a procate list of 4, mt has 5 slots and the grid shows mt[0] to mt[3].
        for (int i = 0; i < MyApplication.mt.length - 1; i++) {
            provList.add(MyApplication.mt[i]);
        }
        for (int i = 0; i < titles.getmTitles2().length; i++) {
            provList2.add(titles.getmTitles2()[i]);
        }
        for (int i = 0; i < titles.getmTitles3().length; i++) {
            provList3.add(titles.getmTitles3()[i]);
        }
        gridView = contentView.findViewById(R.id.gv_pro);
        gridView2 = contentView.findViewById(R.id.gv_pro2);
        gridView3 = contentView.findViewById(R.id.gv_pro3);
        provAdapter = new CitiesAdapter(mContext, provList, gridView);
        classifyAdapter = new ClassifyAdapter(mContext, provList2, gridView2);
        classify2Adapter = new Classify2Adapter(mContext, provList3, gridView3);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView = view.findViewById(R.id.tv_name);
                // When a cell other than the last choice is tapped, the tapped view gets the
                // shape_quan2 background and gray1 text. The chosen name and position are then
                // recorded, and setSelect plus notifyDataSetChanged let the adapter redraw the
                // grid from its own selection state.
                if (oldpostion != -1 && oldpostion != position) {
                    view.setBackgroundResource(R.drawable.shape_quan2);
                    textView.setTextColor(mContext.getResources().getColor(R.color.gray1));
                }
                classify = textView.getText().toString();//要发送的变量值
                oldpostion = position;
                provAdapter.setSelect(oldpostion);
                provAdapter.notifyDataSetChanged();
            }
        });
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView2 = view.findViewById(R.id.tv_name);
                if (oldpostion2 != -1 && oldpostion2 != position) {
                    view.setBackgroundResource(R.drawable.shape_quan2);
                    textView2.setTextColor(mContext.getResources().getColor(R.color.gray1));
                }
                type = textView2.getText().toString();//要发送的变量值
                oldpostion2 = position;
                // typeParam is what DetailsActivity receives as type; the displayed text goes as
                // typeName.
                typeParam = titles.getType(type);//要发送的变量值
                classifyAdapter.setSelect(oldpostion2);
                classifyAdapter.notifyDataSetChanged();
            }
        });
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sort = ((TextView) view.findViewById(R.id.tv_name)).getText().toString();//要发送的变量值
                classify2Adapter.setSelect(position);
                classify2Adapter.notifyDataSetChanged();
            }
        });
        gridView.setAdapter(provAdapter);
        gridView2.setAdapter(classifyAdapter);
        gridView3.setAdapter(classify2Adapter);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_close://关闭筛选窗口
                        popWindow.dissmiss();
                        break;
                    case R.id.btn_chomhzhi://重置
                        classify = "";
                        type = "";
                        sort = "";
                        typeParam = "";
                        oldpostion = -1;
                        oldpostion2 = -1;
                        // New adapters start with no selection, so swapping them in clears every
                        // highlight; oldpostion and oldpostion2 go back to -1 to match.
                        provAdapter = new CitiesAdapter(mContext, provList, gridView);
                        classifyAdapter = new ClassifyAdapter(mContext, provList2, gridView2);
                        classify2Adapter = new Classify2Adapter(mContext, provList3, gridView3);
                        gridView.setAdapter(provAdapter);
                        gridView2.setAdapter(classifyAdapter);
                        gridView3.setAdapter(classify2Adapter);
                        provAdapter.notifyDataSetChanged();
                        classifyAdapter.notifyDataSetChanged();
                        break;
                    case R.id.btn_sureintent://跳转下一页，得到筛选结果
                        CurrentTab = 0;
                        // Linear search over all of mt; the unfilled last slot is null, and equals
                        // on a non-null string never matches it. Example: if classify is the text
                        // in mt[2], CurrentTab becomes 2 and goes out as "2"; with no match it
                        // stays 0.
                        for (int i = 0; i < MyApplication.mt.length; i++) {
                            if (classify.equals(MyApplication.mt[i])) {
                                CurrentTab=i;
                            }
                        }
                        // DetailsActivity gets all four filter values as string extras; an empty
                        // string means that filter was not chosen.
                        Intent intent = new Intent(mContext, DetailsActivity.class);
                        intent.putExtra("CurrentTab", CurrentTab+ "");
                        intent.putExtra("type", typeParam);
                        intent.putExtra("typeName", type);
                        intent.putExtra("sort", sort);
                        mContext.startActivity(intent);
                        break;
                }
            }
        };
        tv_close = contentView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(listener);
        TextView chomhzhi = contentView.findViewById(R.id.btn_chomhzhi);
        chomhzhi.setOnClickListener(listener);
        contentView.findViewById(R.id.btn_sureintent).setOnClickListener(listener);
    }

    private void initViews() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        // A fresh list each time, so rebuilding does not add pages on top of the previous set.
        mFragments=new ArrayList<>();
        firstShow_fragment = new FirstShowFragment();
        mFragments.add(firstShow_fragment);
        if (MyApplication.mt != null && MyApplication.mt.length > 0) {
            // Runs from 1 to mt.length - 2 and pairs each page with mt2 at the same index.
            // Example: with mt of length 5, pages 1 to 3 are added, giving 4 pages in all and 4
            // titles, mt[0] to mt[3].
            for (int i = 1; i < MyApplication.mt.length - 1; i++) {
                mFragments.add(ShowCommodityFragment.newInstance(MyApplication.mt2[i], "false"));
            }
            // mt ends in an empty slot: the tab bar gets one title per page.
            tab.setViewPager(vp, Arrays.copyOf(MyApplication.mt, mFragments.size()), (FragmentActivity) mContext, mFragments);
        }
    }

    /**
     * Returns the tab strip of the most recently created view, or null if none was created yet.
     */
    public static SlidingTabLayout getTab() {
        return tab;
    }

    /**
     * First step of the load chain: fetches the home page data, falling back to the cached copy
     * under key firstpage on network failure. It then stores the banners, the xianshi_qg list and
     * the category arrays in MyApplication.
     */
    private void getCode() {
        OkGo.get(Urls.URL_firstpage + "?code=" + GetUserInfo.getcode(mContext))
                .cacheKey("firstpage")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<FirstPage>() {
                    public FirstPage convertSuccess(Response response) throws Exception {
                        String json = response.body().string();
                        return gson.fromJson(json, FirstPage.class);
                    }

                    @Override
                    public void onSuccess(FirstPage first_page, Call call, Response response) {
                        // Clearing before adding keeps the shared lists from collecting duplicates
                        // when the page is loaded again.
                        MyApplication.bannerBeans.clear();
                        MyApplication.xianshiQgBeans.clear();
                        MyApplication.bannerBeans.addAll(first_page.getBanner());
                        MyApplication.xianshiQgBeans.addAll(first_page.getXianshi_qg());
                        // Both arrays get one slot more than the procate list. Slot 0 of mt is the
                        // fixed title 全部; slots 1 to size - 1 take the names and sort keys of the
                        // procate items at the same index; the last slot stays null, and mt2[0] is
                        // never set.
                        MyApplication.mt = new String[first_page.getProcate().size() + 1];
                        MyApplication.mt2 = new String[first_page.getProcate().size() + 1];
                        MyApplication.mt[0] = "全部";
                        for (int i = 1; i < first_page.getProcate().size(); i++) {
                            MyApplication.mt[i] = first_page.getProcate().get(i).getName();
                        }
                        for (int i = 1; i < first_page.getProcate().size(); i++) {
                            MyApplication.mt2[i] = first_page.getProcate().get(i).getSort();
                        }
                        // The product page builds the tabs from mt, so it is asked for only now.
                        Get_Rrcommend();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Second step: loads recommend page 1, wraps each item for the home list, passes the list to
     * MainActivity and only then builds the pages. mContext must be a MainActivity, or the cast
     * fails.
     */
    private void Get_Rrcommend() {
        OkGo.post(Urls.URL_recommend + "?code=" + GetUserInfo.getcode(mContext))
                .params("page_num", 1)
                .cacheKey("recommend?page_num=1")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<FirstRecommend2>() {
                    public FirstRecommend2 convertSuccess(Response response) throws Exception {
                        String json = response.body().string();
                        return gson.fromJson(json, FirstRecommend2.class);
                    }

                    @Override
                    public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                        // Items are appended to the list made in onCreateView; fragmentData is
                        // non-null only on that path.
                        for (FirstRecommend2.DataBean dataBean : resultsBean.getData()) {
                            fragmentData.add(new MultipleItem2(3, 2, dataBean));
                        }
                        ((MainActivity) mContext).setData(fragmentData);
                        initViews();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick(R.id.first_rlsearch)
    public void onViewClicked() {
        EventBusSearch eventbus_info = new EventBusSearch();
        eventbus_info.setIsserch(true);
        EventBus.getDefault().post(eventbus_info);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the bound views are released; calling it a second time would throw.
        unbinder.unbind();
    }
}
