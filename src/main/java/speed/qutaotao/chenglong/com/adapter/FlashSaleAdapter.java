/*
 * Fills rows of the navigation layout with product beans through BaseQuickAdapter, which creates
 * the holders and calls convert for each row. convert looks up each row's views, writes the
 * coupon, title, description, sales, video marker, picture and prices, and sets a click handler on
 * the card. The handler sends a user with an empty id to MyApplication.login(); otherwise it opens
 * ProductDetailsActivity with the bean as the "data" extra.
 */
package speed.qutaotao.chenglong.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.activity.ProductDetailsActivity;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.custom_view.SquareImageView;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.ShowImageUtils;

public class FlashSaleAdapter extends BaseQuickAdapter<FirstRecommend2.DataBean, BaseViewHolder>{
    /**
     * The view fields are overwritten on each convert call, so they only ever point at the row
     * bound most recently.
     */
    private TextView tv_youhui;//产品的优惠劵
    private TextView tv_navprice;//产品价格
    private TextView tv_navvolume;//产品销量
    private TextView tv_navname;
    private TextView tv_introduce;
    private TextView tv_original_price;//原价
    private CardView card_navigationview;
    private ImageView iv_play;
    private SquareImageView icon;
    private Context mContext;
    public FlashSaleAdapter(Context mContext , List<FirstRecommend2.DataBean> data) {
        // The library uses this layout for every row and takes the item count from the list passed
        // here.
        super(R.layout.navigation,data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FirstRecommend2.DataBean item) {
        tv_original_price = (TextView) helper.getView(R.id.tv_original_price);
        tv_introduce = (TextView) helper.getView(R.id.tv_navdetails);
        tv_youhui = (TextView) helper.getView(R.id.tv_youhui);
        tv_navname = (TextView) helper.getView(R.id.tv_navname);
        tv_navprice = (TextView) helper.getView(R.id.tv_navprice);
        tv_navvolume = (TextView) helper.getView(R.id.tv_navvolume);
        card_navigationview = (CardView) helper.getView(R.id.card_navigationview);
        icon = (SquareImageView) helper.getView(R.id.iv_nav);
        iv_play = (ImageView) helper.getView(R.id.iv_play);
        tv_youhui.setTag(item.getCouponmoney());
        if (item.getCouponmoney().equals(tv_youhui.getTag())){
            tv_youhui.setText("¥"+item.getCouponmoney());
        }
        tv_navname.setText(item.getItemshorttitle());
        // This row's description line shows the full itemtitle, while FPageItemFragmentAdapter's
        // list mode shows itemdesc.
        tv_introduce.setText(item.getItemtitle());
        tv_navvolume.setText(item.getItemsale()+"人已买");
        // Only an exact empty string hides the play icon; a null URL leaves it visible.
        if ("".equals(item.getVideourl())) {
            iv_play.setVisibility(View.GONE);
        }else {
            iv_play.setVisibility(View.VISIBLE);
        }
        // Loads the product picture into the square image view through the shared image helper.
        ShowImageUtils.showImageView(mContext,null,item.getItempic(),null,icon);
        // "1" gets the Tmall price label; every other shop type, including null, gets the Taobao
        // label.
        if ("1".equals(item.getShoptype())){
            tv_original_price.setText("天猫价 ¥ " +item.getItemprice());
        }else {
            tv_original_price.setText("淘宝价 ¥ " +item.getItemprice());
        }
        // String.valueOf produces text, so the number is never passed to setText as a resource id.
        tv_navprice.setText(String.valueOf(item.getItemendprice()));
        // Rebinding replaces the listener, so a recycled card opens the item it currently shows.
        card_navigationview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty id from GetUserInfo counts as logged out and goes to the login flow
                // instead of the details screen.
                if ("".equals(GetUserInfo.getID(mContext))) {
                    MyApplication.login();
                } else {
                    mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("data",item));
                }
            }
        });
    }
}
