/*
 * Shows one product handed in through the Intent extra "data". onCreate reads it into bean, fills
 * the title and price rows, then starts two OkGo requests: one for the banner pictures and one for
 * the recommended grid. The callbacks can return after unbind in onDestroy has released the views,
 * which is why they check their view for null first. The details web page loads only on the first
 * expand. The buy button fetches a coupon link, which AlibcTrade then opens.
 */
package speed.qutaotao.chenglong.com.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.adapter.FPageItemFragmentAdapter;
import speed.qutaotao.chenglong.com.adapter.MultipleItemQuickAdapter;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.custom_view.MyTextView;
import speed.qutaotao.chenglong.com.enyity.MultipleItem2;
import speed.qutaotao.chenglong.com.util.DemoTradeCallback;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.GlideImageLoader;
import speed.qutaotao.chenglong.com.util.ToastUtils2;
import speed.qutaotao.chenglong.com.util.Urls;

//商品详情
public class ProductDetailsActivity extends Activity {
    @BindView(R.id.radio)
    RadioGroup radioGroup;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_firstitemtitle)
    MyTextView tvFirstitemtitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.quan)
    TextView quan;
    @BindView(R.id.ll_youhui)
    LinearLayout ll_youhui;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.intentali)
    Button intentali;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.rl_click_open)
    RelativeLayout rl_click_open;
    @BindView(R.id.wv_product_details)
    WebView wv_product_details;
    @BindView(R.id.iv_open_details)
    ImageView iv_open_details;
    @BindView(R.id.tv_open_changed_str)
    TextView tv_open_changed_str;
    @BindView(R.id.banner_img)
    Banner banner_img;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.iv_to_top)
    ImageView iv_to_top;

    private Context mContext;
    Unbinder unbinder;
    Gson gson = new Gson();
    /**
     * The product from the Intent, read by every later step, so it must be set before initViews. A
     * missing extra fails at the first getter in initViews, and one of another type fails at the
     * cast.
     */
    private FirstRecommend2.DataBean bean;
    /**
     * Handed to the adapter in initViews and afterwards only refilled, never reassigned, so the
     * grid keeps showing this same list.
     */
    private List<FirstRecommend2.DataBean> recommendData = new ArrayList<>();
    FPageItemFragmentAdapter recommendAdapter;
    //详情页只加载一次
    private boolean isDetailsLoaded = false;
    private AlibcShowParams alibcShowParams;
    private Map<String, String> exParams;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        mContext = this;
        unbinder = ButterKnife.bind(this);
        bean = (FirstRecommend2.DataBean) getIntent().getSerializableExtra("data");
        // The OpenType.Auto show parameters and the extra parameters are built once here and
        // reused by every buy click.
        alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        initViews();
        getItemPics();
        getRecommend();
    }

    private void initViews() {
        tvFirstitemtitle.setText(bean.getItemtitle());
        // Comparing from the literal keeps a null shoptype from throwing. Null or any value other
        // than "1" gets the Taobao label.
        if ("1".equals(bean.getShoptype())) {
            tvPrice.setText("天猫价 ¥ " + bean.getItemprice());
        } else {
            tvPrice.setText("淘宝价 ¥ " + bean.getItemprice());
        }
        tvYouhui.setText("¥ " + bean.getCouponmoney());
        tvFinalPrice.setText(bean.getItemendprice());
        // quanwang "1" is a discount price without a coupon, so the coupon row is hidden.
        if ("1".equals(bean.getQuanwang())) {
            tv_price_type.setText("折扣价");
            quan.setText("折扣价");
            ll_youhui.setVisibility(View.GONE);
        } else {
            tv_price_type.setText("券后");
            quan.setText("券");
            ll_youhui.setVisibility(View.VISIBLE);
        }
        tvVolume.setText(bean.getItemsale() + "人已买");
        tvRecommend.setText(bean.getItemdesc());

        recommendAdapter = new FPageItemFragmentAdapter(mContext, recommendData, "grid");
        rv_recommend.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Two columns. Nested scrolling is off so that the grid moves with the outer ScrollView
        // instead of scrolling on its own.
        rv_recommend.setNestedScrollingEnabled(false);
        rv_recommend.setAdapter(recommendAdapter);

        wv_product_details.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can still arrive after onDestroy has released the bar.
                if (progressBar == null) {
                    return;
                }
                // At 100 the bar hides. Any other value, for example 40, shows the bar filled to
                // 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        wv_product_details.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }
        });
    }

    //商品的轮播图片，没有时显示商品主图
    private void getItemPics() {
        OkGo.<String>get(Urls.GET_ITEM_PICS)
                .params("item_id", bean.getItemid())
                .cacheKey("itempics" + bean.getItemid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Items parsed before a JSON error are kept. If none were parsed, showPics
                        // falls back to the main picture.
                        List<String> pics = new ArrayList<>();
                        try {
                            JSONArray data = new JSONObject(s).getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                pics.add(data.getString(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showPics(pics);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request still shows the banner, with the main picture alone.
                        showPics(new ArrayList<String>());
                    }
                });
    }

    /**
     * Example: data ["a","b"] shows two slides, while an empty list gets bean's main picture as
     * its only slide. The list passed in is changed in place.
     */
    private void showPics(List<String> pics) {
        // The banner is null once the activity has been unbound.
        if (banner_img == null) {
            return;
        }
        if (pics.isEmpty()) {
            pics.add(bean.getItempic());
        }
        banner_img.setImages(pics)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    //猜你喜欢
    private void getRecommend() {
        OkGo.<FirstRecommend2>get(Urls.GET_RECOMMEND)
                .params("item_id", bean.getItemid())
                .cacheKey("recommend" + bean.getItemid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new AbsCallback<FirstRecommend2>() {
                    @Override
                    public FirstRecommend2 convertSuccess(Response response) throws Exception {
                        // Turns the body into a FirstRecommend2 with Gson before onSuccess
                        // receives it.
                        return gson.fromJson(response.body().string(), FirstRecommend2.class);
                    }

                    @Override
                    public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                        // Without data, the grid keeps whatever it showed before.
                        if (rv_recommend == null || resultsBean.getData() == null) {
                            return;
                        }
                        // Cleared and refilled in place because the adapter holds this same list
                        // object.
                        recommendData.clear();
                        recommendData.addAll(resultsBean.getData());
                        recommendAdapter.notifyDataSetChanged();
                    }
                });
    }

    //打开和收起商品详情
    @OnClick(R.id.rl_click_open)
    public void clickOpenClick() {
        // Visible means expanded, so collapse the page and reset the arrow's rotation.
        if (wv_product_details.getVisibility() == View.VISIBLE) {
            wv_product_details.setVisibility(View.GONE);
            tv_open_changed_str.setText("点击查看详情");
            iv_open_details.setSelected(false);
            iv_open_details.setRotation(0);
        } else {
            // Only the first expand loads the page. Later expands show the already loaded page
            // again, so toggling does not reload it.
            if (!isDetailsLoaded) {
                isDetailsLoaded = true;
                wv_product_details.loadUrl(Urls.URL_GET_PRO_DETAILS + bean.getItemid());
            }
            wv_product_details.setVisibility(View.VISIBLE);
            tv_open_changed_str.setText("点击收起详情");
            iv_open_details.setSelected(true);
            // 180 turns the arrow round while the page is expanded; 0 in the branch above restores
            // it.
            iv_open_details.setRotation(180);
        }
    }

    //返回
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    //领券购买：取高佣链接后用淘宝打开
    @OnClick(R.id.intentali)
    public void onViewClicked2() {
        // Asks the server for the product's coupon link, sending the item id and the value from
        // GetUserInfo.getcode as pid.
        OkGo.<String>get(Urls.GET_GAOYONG_URL)
                .params("item_id", bean.getItemid())
                .params("pid", GetUserInfo.getcode(mContext))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code 200 opens the link. Any other code shows the server's msg
                            // as a toast.
                            if (200 == jsonObject.optInt("code")) {
                                // A missing result object throws and is only logged, so nothing
                                // opens. A missing coupon_click_url becomes an empty string.
                                String url = jsonObject.getJSONObject("result").optString("coupon_click_url");
                                // Opens the link through the Alibaba trade SDK with the show
                                // parameters and extra parameters built in onCreate, passing
                                // DemoTradeCallback as its callback.
                                AlibcTrade.show(ProductDetailsActivity.this, new AlibcPage(url), alibcShowParams, null, exParams,
                                        new DemoTradeCallback());
                            } else {
                                ToastUtils2.showNOrmalToast(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request shows the no-network string.
                        ToastUtils2.showNOrmalToast(mContext, mContext.getResources().getString(R.string.nonetwork));
                    }
                });
    }

    //分享，与首页商品卡片的分享相同
    @OnClick(R.id.iv_share)
    public void onViewClicked3() {
        // An adapter with an empty list is built only to call its dia method with this product.
        new MultipleItemQuickAdapter(mContext, new ArrayList<MultipleItem2>()).dia(bean);
    }

    //回到顶部
    @OnClick(R.id.iv_to_top)
    public void toTop() {
        scrollView.scrollTo(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views; after this, the view fields that the callbacks check are null.
        unbinder.unbind();
    }
}
