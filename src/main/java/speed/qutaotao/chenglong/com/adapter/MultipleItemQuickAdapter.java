/*
 * Drives a home-page list with three item types: a banner (type 2), a flash-sale header with
 * shortcut tiles and a horizontal list (type 1), and a product card (type 3). onCreateViewHolder
 * does the one-time setup for each new holder from static lists in MyApplication, while convert
 * only binds type 3 cards. A card's share button calls dia, which fills a poster view, loads the
 * product picture and then draws the poster into mShareBitmap; the share dialog's buttons pass a
 * platform to toShare, which shares that bitmap. Banner taps either fetch a product by id and open
 * its details, open a product list, or open a web page. The screen-size fields, the dialog and
 * mShareBitmap are state shared across these calls.
 */
package speed.qutaotao.chenglong.com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.auth.third.core.util.StringUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.activity.BannerWebActivity;
import speed.qutaotao.chenglong.com.activity.DetailsActivity;
import speed.qutaotao.chenglong.com.activity.ProductDetailsActivity;
import speed.qutaotao.chenglong.com.activity.ProductListActivity;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.FirstPage;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.custom_view.MyTextView;
import speed.qutaotao.chenglong.com.custom_view.SpaceItemDecoration;
import speed.qutaotao.chenglong.com.custom_view.SquareImageView;
import speed.qutaotao.chenglong.com.enyity.MultipleItem2;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;
import speed.qutaotao.chenglong.com.util.GlideImageLoader;
import speed.qutaotao.chenglong.com.util.QRCode;
import speed.qutaotao.chenglong.com.util.ShowImageUtils;
import speed.qutaotao.chenglong.com.util.ToastUtils2;
import speed.qutaotao.chenglong.com.util.UmCallback;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem2, BaseViewHolder> {
    private SquareImageView ivGoositem;
    private ImageView iv_play;
    private ImageView iv_shop_type;
    /**
     * Set from the item price, the coupon value and their difference each time dia runs; they keep
     * the previous values when parsing fails.
     */
    private double Reserve_price2;
    private double final_price2;
    private double youhui;
    /**
     * Screen size in pixels, set by getAndroidScreenProperty and passed to layoutView as the
     * poster's width and maximum height.
     */
    private int mwidth;
    private int mheight;
    private Drawable drawable;
    private Drawable drawable2;
    /**
     * The share dialog built by the latest dia call; the cancel button and toShare dismiss this
     * instance.
     */
    private Dialog dialog;
    /**
     * Poster bitmap drawn by loadBitmapFromView; toShare refuses to share while it is null.
     */
    private Bitmap mShareBitmap;
    private CardView ll_layout;
      /*
     * 轮播图片*/
    private Banner banner;
    /**
     * Reused by every initBanner call, which clears it first so the images of earlier holders do
     * not pile up.
     */
    private List<String> urls = new ArrayList<>();
     /**
      * Screen size in dp (pixels divided by density), passed to HorizontalAdapter and used for the
      * card width.
      */
     private int screenWidth;
    private int screenHeight;
    /**
     * Point at the list of the most recently created type 1 holder; both stay null until such a
     * holder exists, so refreshXianShiQiangGou can be called only after that.
     */
    HorizontalAdapter horizontal_adapter;
    RecyclerView recyclerView;
    /**
     * One decoration instance is added to every new type 1 list, so all of them use the same
     * spacing of 10.
     */
    SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10);
    public MultipleItemQuickAdapter(Context context, List data) {
        super(data);
        // Set here as well, so dia also works on an adapter that has created no holder yet
        // (ProductDetailsActivity shares through it).
        mContext = context;
        // Each item's type must be one of these three numbers, and the same numbers are switched
        // on in onCreateViewHolder and convert.
        addItemType(2, R.layout.first_pager_banner);
        addItemType(1, R.layout.firsr_xianhi);
        addItemType(3, R.layout.first_griditem);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class inflates the layout for viewType; the setup below runs once per new
        // holder, not on every bind, so listeners and adapters are not attached again on reuse.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        View v = baseViewHolder.itemView;
        if (viewType == 1) {
            onclikYouxuan(v);
            onClickDaoGou(v);
            recyclerView = (RecyclerView) v.findViewById(R.id.h_recycler);
            recyclerView.addItemDecoration(spaceItemDecoration);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The screen is measured first because HorizontalAdapter takes the dp width and height
            // when it is built.
            getAndroidScreenProperty();
            // The adapter is built from MyApplication.xianshiQgBeans as it is at this moment;
            // later changes to that list show only after refreshXianShiQiangGou.
            horizontal_adapter = new HorizontalAdapter(mContext, screenWidth, screenHeight, MyApplication.xianshiQgBeans);
            recyclerView.setAdapter(horizontal_adapter);
        } else if (viewType == 2) {
            initBanner(v);
        }else if (viewType==3) {
            // These drawables are stored in fields and read by convert for Tmall and Taobao cards;
            // the base adapter creates a holder before binding it, so they are set before the
            // first type 3 bind.
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_tb);
            drawable2 = mContext.getResources().getDrawable(R.mipmap.icon_tm);
            CardView ll_layout = (CardView) v.findViewById(R.id.firstcard_view);
            // screenWidth is in dp, so dp2px turns it back into pixels and halving gives half the
            // screen. For example, 360 dp at density 3.0 becomes 1080 px, and half is 540.
            // screenWidth is set by the type 1 branch and by dia, and is 0 until one of them runs.
            ll_layout.setMinimumWidth(dp2px(mContext,screenWidth)/2);
        }
        return baseViewHolder;
    }

    /**
     * Each of the four shortcut tiles opens DetailsActivity with a display title and the type code
     * string for that channel.
     */
    private void onClickDaoGou(View v) {
        LinearLayout firstll_jiu=(LinearLayout)v.findViewById(R.id.firstll_jiu);
        LinearLayout firstll_zhibo=(LinearLayout)v.findViewById(R.id.firstll_zhibo);
        LinearLayout firstll_tuijian=(LinearLayout)v.findViewById(R.id.firstll_tuijian);
        LinearLayout firstll_juhuasuan=(LinearLayout)v.findViewById(R.id.firstll_juhuasuan);

        firstll_jiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetailsActivity("9.9包邮","2");
            }
        });
        firstll_zhibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetailsActivity("直播","10");
            }
        });
        firstll_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetailsActivity("品牌推荐","8");
            }
        });
        firstll_juhuasuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetailsActivity("聚划算","4");
            }
        });
    }

    /**
     * The title travels under the extra "typeName" and the code under "type".
     */
    private void toDetailsActivity(String title, String type) {
        Intent intent = new Intent(mContext, DetailsActivity.class);
        intent.putExtra("typeName",title);
        intent.putExtra("type",type);
        mContext.startActivity(intent);
    }

    /**
     * Builds a new HorizontalAdapter from the current MyApplication.xianshiQgBeans and sets it on
     * the list of the last created type 1 holder.
     */
    public void refreshXianShiQiangGou() {
        horizontal_adapter = new HorizontalAdapter(mContext, screenWidth, screenHeight, MyApplication.xianshiQgBeans);
        recyclerView.setAdapter(horizontal_adapter);
    }

    /**
     * Rebuilds the image list from MyApplication.bannerBeans, so a banner position is also an
     * index into that list. The same click behaviour is set once per bean, so with no beans the
     * banner gets no click listener and an empty image list.
     */
    private void initBanner(View view) {
        banner = (Banner) view.findViewById(R.id.banner);
        urls.clear();
        for (int i = 0; i < MyApplication.bannerBeans.size(); i++) {
            urls.add(MyApplication.bannerBeans.get(i).getBimg());
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // An empty user id counts as not logged in, and the tap starts the login flow
                    // instead of acting on the banner.
                    if ("".equals(GetUserInfo.getID(mContext))){
                            MyApplication.login();
                    }else {
                        FirstPage.BannerBean bean = MyApplication.bannerBeans.get(position);
                        // The bcid picks the action: "1" fetches the product by its item id, "2"
                        // opens the product list, and any other value opens BannerWebActivity only
                        // when burl is not blank; otherwise the tap does nothing.
                        if ("1".equals(bean.getBcid())) {
                            getProInfoById(bean.getBitemid(), mContext);
                        } else if ("2".equals(bean.getBcid())) {
                            Intent intent = new Intent(mContext, ProductListActivity.class);
                            intent.putExtra("btitle", bean.getBtitle());
                            intent.putExtra("blisttype", bean.getBlisttype());
                            mContext.startActivity(intent);
                        } else if (StringUtil.isNotBlank(bean.getBurl())) {
                            Intent intent = new Intent(mContext, BannerWebActivity.class);
                            intent.putExtra("btitle", bean.getBtitle());
                            intent.putExtra("burl", bean.getBurl());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
        // The image loader is set before start so the banner can fetch the urls it was given.
        banner.setImages(urls)
                .setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(6)
                .start();
    }

    private void onclikYouxuan(View view) {
        RelativeLayout first_zhibo=(RelativeLayout)view.findViewById(R.id.first_zhibo);
        first_zhibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        RelativeLayout first_youxuan=(RelativeLayout)view.findViewById(R.id.first_youxuan);
        first_youxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        RelativeLayout first_meishi=(RelativeLayout)view.findViewById(R.id.first_meishi);
        first_meishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        RelativeLayout first_meizhaung=(RelativeLayout)view.findViewById(R.id.first_meizhaung);
        first_meizhaung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Only product cards (type 3) bind per-item data here; the banner and the flash-sale header
     * are fully set up when their holders are created.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultipleItem2 item) {
        switch (helper.getItemViewType()) {
            case 2:

                break;
            case 1:

                break;
            case 3:

                // Final so the share and card click listeners below capture this item's bean.
                final FirstRecommend2.DataBean bean = item.getItem();

                ivGoositem = (SquareImageView) helper.getView(R.id.iv_goositem);
                ShowImageUtils.showImageView(mContext, null, bean. getItempic(), null, ivGoositem);
                ll_layout=(CardView) helper.getView(R.id.firstcard_view);
                iv_play = (ImageView) helper.getView(R.id.iv_play);
                iv_shop_type = (ImageView) helper.getView(R.id.iv_shop_type);
                TextView goosname = (TextView) helper.getView(R.id.tv_navname);

                TextView tv_price = (TextView) helper.getView(R.id.tv_price);
                TextView tvYouhui = (TextView) helper.getView(R.id.tv_youhui);
                TextView tv_volume = (TextView) helper.getView(R.id.tv_volume);
                TextView tv_share = (TextView) helper.getView(R.id.tv_share);

                TextView tv_original_price = (TextView) helper.getView(R.id.tv_original_price);
                TextView tv_sales_volumn = (TextView) helper.getView(R.id.tv_sales_volumn);
                TextView tvFirstgridshangjia = (TextView) helper.getView(R.id.tv_firstgridshangjia);
                // The play icon hides only for an empty video url; a null url fails the equals
                // check and shows the icon.
                if ("".equals(bean.getVideourl())){
                    iv_play.setVisibility(View.GONE);
                }else {
                    iv_play.setVisibility(View.VISIBLE);
                }
                tv_price.setText(bean.getItemendprice());
                tvYouhui.setText("¥ " + bean.getCouponmoney());
                tv_volume.setText(bean.getItemsale()+"");

                goosname.setText( bean. getItemshorttitle());
                // Shoptype "1" gives the Tmall label and icons and "0" the Taobao ones; any other
                // value leaves whatever a reused holder showed before.
                if ("1".equals(bean.getShoptype())){
                    tvFirstgridshangjia.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    tv_original_price.setText("天猫价 ¥ " + bean.getItemprice());
                    iv_shop_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_tm));
                }else if ("0".equals(bean.getShoptype())){
                    tvFirstgridshangjia.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_original_price.setText("淘宝价 ¥ " + bean.getItemprice());
                    iv_shop_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_tb));
                }
                tv_sales_volumn.setText("销量" +  bean.getItemsale());

                // Listeners are set again on each bind, so a reused holder shares and opens its
                // current item, not the one it showed before.
                tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享
                        dia(bean);
                    }
                });
                ll_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no user id the tap starts login; otherwise the bean goes to
                        // ProductDetailsActivity with the type "details".
                        if ("".equals(GetUserInfo.getID(mContext))){
                            MyApplication.login();
                        }else {
                            mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("data",bean).putExtra("type","details"));
                        }

                    }
                });
                break;
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    private static int dp2px(Context context, int dip) {
        float den = context.getResources().getDisplayMetrics().density;
        return (int) (dip * den + 0.5);
    }

    /**
     * Converts the display size to dp and keeps the raw pixels too. For example, 1080 x 1920
     * pixels at density 3.0 gives screenWidth 360 and screenHeight 640, while mwidth and mheight
     * stay 1080 and 1920.
     */
    private void getAndroidScreenProperty() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        int height = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5 / 2.0）
        int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240 / 320）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        screenHeight = (int) (height / density);// 屏幕高度(dp)
        mwidth = width;
        mheight = height;
    }

    // 分享 dialog
    public void dia(final FirstRecommend2.DataBean  bean) {
        // The poster is laid out at the screen size, so mwidth and mheight must be known here
        // even when no flash-strip holder has been created.
        getAndroidScreenProperty();
        // The poster of the product shared before is not this one's.
        mShareBitmap = null;
        final View v2 = LayoutInflater.from(mContext).inflate(R.layout.share_commodity, null, false);
        v2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv_goos = (ImageView) v2.findViewById(R.id.iv_goods);
        ImageView qrcode1 = (ImageView) v2.findViewById(R.id.qrcode1);
        // The QR image is made from the bean's erweima string at a size of 400.
        qrcode1.setImageBitmap(QRCode.createQRCode(bean.getErweima(), 400));
        //二维码

        MyTextView textview = (MyTextView) v2.findViewById(R.id.tv_sharetitle);
        TextView tv_goumai = (TextView) v2.findViewById(R.id.tv_goumai);
        TextView tv_price = (TextView) v2.findViewById(R.id.tv_price);
        TextView tv_youhui = (TextView) v2.findViewById(R.id.tv_youhui);
        TextView tv_original_price = (TextView) v2.findViewById(R.id.tv_original_price);
        // Any shoptype other than "1", null included, gets the Taobao price label.
        if (bean.getShoptype() != null&&"1".equals(bean.getShoptype())) {
            tv_original_price.setText("天猫价 ¥ " + bean.getItemprice());
        } else {
            tv_original_price.setText("淘宝价 ¥ " + bean.getItemprice());
        }
        tv_youhui.setText("¥ " + bean.getCouponmoney());
        tv_goumai.setText(bean.getItemsale() + "人已购买");
        textview.setText(bean.getItemshorttitle());
        // A null or non-numeric price or coupon leaves the saving uncounted; the dialog is still
        // built.
        try {
            // For example, item price "59.9" and coupon "10" give a youhui of 49.9.
            Reserve_price2 = Double.parseDouble(bean.getItemprice());
            final_price2 = Double.parseDouble(bean.getCouponmoney());
            youhui = Reserve_price2 - final_price2;
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        tv_price.setText( bean.getItemendprice());
        // The picture loads asynchronously into the poster's image view; the poster is drawn only
        // once loading completes, so the bitmap contains the product picture.
        ImageLoader.getInstance().displayImage( bean.getItempic(),
                iv_goos, MyApplication.options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // On a failed load no poster is drawn and mShareBitmap stays null, so any
                        // later share tap shows this same message from toShare.
                        Toast toast = Toast.makeText(mContext, "分享海报生成失败，请稍后重试", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        //加载完成生成图片
                        layoutView(v2, mwidth, mheight);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
        // The share dialog is shown straight away, without waiting for the poster; a share tapped
        // before the poster is drawn only shows the toast below.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.base_dialog_1, null);
        // A new dialog replaces the field on every call, so the cancel button and toShare dismiss
        // the dialog from this call.
        dialog = new Dialog(mContext, R.style.alert_dialog);
        LinearLayout layout=(LinearLayout)view1.findViewById(R.id.line1);
        ImageView img01 = (ImageView) view1.findViewById(R.id.img_01);
        ImageView img02= (ImageView) view1.findViewById(R.id.img_02);
        ImageView img03 = (ImageView) view1.findViewById(R.id.img_03);
        ImageView  img04=(ImageView)view1.findViewById(R.id.img_04);
        TextView quxiao=(TextView)view1.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        img01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //QQ分享
                toShare(SHARE_MEDIA.QQ);
            }
        });
        img02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              toShare(SHARE_MEDIA.QZONE);
            }
        });
        img03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(SHARE_MEDIA.WEIXIN);
            }
        });
        img04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });


        // Dims the screen behind the dialog to 70 percent.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(view1);
        dialog.show();
        // Widens the dialog window to the full width and anchors it to the bottom of the screen.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void generateShareBitmap() {

    }
    /*
     初始化要分享的内容
     */
    private void toShare(SHARE_MEDIA shareMedia) {
        generateShareBitmap();
        if (mShareBitmap == null) {
            Toast toast = Toast.makeText(mContext, "分享海报生成失败，请稍后重试", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        dialog.dismiss();
        UMImage thumb = new UMImage(mContext, mShareBitmap);
        new ShareAction((Activity) mContext).withMedia(thumb)
                .setPlatform(shareMedia).setCallback(new UmCallback()).share();
    }

    /**
     * Measures with an exact width and an at-most height, so the poster fills the screen width and
     * is as tall as its content, up to the screen height. Laying out again at the measured size
     * gives loadBitmapFromView those dimensions.
     */
    private void layoutView(View v, int width, int height) {

        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        loadBitmapFromView(v);
    }
    /**
     * The bitmap size comes from the view's current layout; if that layout had zero width or
     * height, Bitmap.createBitmap would throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h);
        v.draw(c);
        mShareBitmap = bmp;
        return bmp;
    }


    /**
     * The mContext parameter shadows the field, so the request and its callbacks use the context
     * passed in. Responses are cached per product id.
     */
    private void getProInfoById(String id,final Context mContext) {
        OkGo.<FirstRecommend2>get(Urls.URL_GET_PRO_INFO)
                .params("id", id)
                .params("pid",GetUserInfo.getcode(mContext))
                .cacheKey("proinfo?id=" + id)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//先请求网络，请求网络失败后再加载缓存
                .execute(new AbsCallback<FirstRecommend2>() {


                    @Override
                    public FirstRecommend2 convertSuccess(Response response) throws Exception {
                        // The response body is parsed with Gson into FirstRecommend2.
                        String json = response.body().string();
                        Gson gson = new Gson();
                        FirstRecommend2 bean = gson.fromJson(json, FirstRecommend2.class);
                        return bean;
                    }

                    @Override
                    public void onSuccess(FirstRecommend2 resultsBean, Call call, Response response) {
                        // Only the first returned product is opened; an empty list does nothing.
                        if (resultsBean.getData().size() > 0) {
                            mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("data", resultsBean.getData().get(0)));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures show the no-network message.
                        super.onError(call, response, e);
                        ToastUtils2.showNOrmalToast(mContext, mContext.getResources().getString(R.string.nonetwork));
                    }
                });
    }
}
