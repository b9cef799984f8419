/*
 * Binds product beans to a RecyclerView in one of two layouts chosen by the type string given to
 * the constructor. "grid" selects first_griditem; any other value, including null, selects
 * navigation. onCreateViewHolder and the ViewHolder constructor each check this string to choose
 * the layout and the view ids. bind then fills only the views that mode found, so the string must
 * stay the same while the adapter is in use. Tapping a product card sends a user with an empty id
 * to MyApplication.login(); a logged-in user gets ProductDetailsActivity with the bean under the
 * key "data".
 */
package speed.qutaotao.chenglong.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.activity.ProductDetailsActivity;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.custom_view.SquareImageView;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.ShowImageUtils;

public  class FPageItemFragmentAdapter extends RecyclerView.Adapter<FPageItemFragmentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it on every call.
     */
    private final List<FirstRecommend2.DataBean> data;
    private TheOnItemClickListener onItemClickListener;
    /**
     * Read at holder creation time and again in bind, so the two decisions must agree for a given
     * holder.
     */
    String showType;

    public interface TheOnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public FPageItemFragmentAdapter(Context context, List<FirstRecommend2.DataBean> data, String type) {
        this.mContext = context;
        this.data = data;
        this.showType = type;
    }

    @Override
    public FPageItemFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ViewHolder holder = null;
        if ("grid".equals(showType)) {
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.first_griditem, parent, false));
        } else {
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.navigation, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FirstRecommend2.DataBean product = data.get(position);
        holder.bind(product);
        //点击事件
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);

                }
            });
            //长按事件
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView card_navigationview;
        TextView tv_youhui;//产品的优惠劵
        TextView tv_navprice;//产品价格
        TextView quan;
        TextView tv_navdetails;//产品详情
        TextView tv_navvolume;//产品销量
        TextView tv_navname;
        SquareImageView icon;
        ImageView iv_play;
        TextView tv_firstgridshangjia; //第一个grid商家名字
        TextView tv_original_price; //原价
        TextView tv_sales_volumn; //销量
        ImageView iv_shop_type; //商家类型
        LinearLayout ll_nav;

        /**
         * The two layouts use different ids (e.g. tv_price and iv_goositem in grid mode,
         * tv_navprice and iv_nav in list mode). Fields the chosen layout lacks stay null:
         * tv_navdetails and ll_nav in grid mode; tv_firstgridshangjia, tv_sales_volumn and
         * iv_shop_type in list mode.
         */
        private ViewHolder(View view) {
            super(view);
            if ("grid".equals(showType)) {
                tv_navname = view.findViewById(R.id.tv_navname);
                icon = view.findViewById(R.id.iv_goositem);
                tv_navprice = view.findViewById(R.id.tv_price);
                tv_youhui = view.findViewById(R.id.tv_youhui);
                tv_navvolume = view.findViewById(R.id.tv_volume);
                card_navigationview = view.findViewById(R.id.firstcard_view);
                tv_firstgridshangjia = view.findViewById(R.id.tv_firstgridshangjia);
                iv_play = view.findViewById(R.id.iv_play);
                quan = view.findViewById(R.id.quan);
                tv_original_price = view.findViewById(R.id.tv_original_price);
                tv_sales_volumn = view.findViewById(R.id.tv_sales_volumn);
                iv_shop_type = view.findViewById(R.id.iv_shop_type);
            } else {
                iv_play = view.findViewById(R.id.iv_play);
                tv_youhui = view.findViewById(R.id.tv_youhui);
                tv_navname = view.findViewById(R.id.tv_navname);
                tv_navprice = view.findViewById(R.id.tv_navprice);
                tv_navvolume = view.findViewById(R.id.tv_navvolume);
                tv_navdetails = view.findViewById(R.id.tv_navdetails);
                card_navigationview = view.findViewById(R.id.card_navigationview);
                quan = view.findViewById(R.id.quan);
                icon = view.findViewById(R.id.iv_nav);
                tv_original_price = view.findViewById(R.id.tv_original_price);
                ll_nav = view.findViewById(R.id.ll_nav);
            }
        }

        public void bind(final FirstRecommend2.DataBean product) {
            if (null != product) {
                // Appending "" turns the value into a String, so an int can never reach the
                // setText overload that treats it as a resource id.
                tv_navprice.setText(product.getItemendprice()+"");
                tv_youhui.setText("¥ " + product.getCouponmoney());
                tv_navname.setText(product.getItemshorttitle());
                // Only an exact empty string hides the play icon; a null video URL leaves it
                // visible, since "".equals(null) is false.
                if ("".equals(product.getVideourl())) {
                    iv_play.setVisibility(View.GONE);
                }else {
                    iv_play.setVisibility(View.VISIBLE);
                }
                // Quanwang "1" labels the price as a discount price (折扣价). Any other value labels
                // it as the price after the coupon (券后).
                if ("1".equals(product.getQuanwang())){
                    quan.setText("折扣价 ¥ ");
                }else {
                    quan.setText("券后 ¥ ");
                }
                if ("grid".equals(showType)) {
                    Drawable tb = mContext.getResources().getDrawable(R.mipmap.icon_tb);
                    Drawable tm = mContext.getResources().getDrawable(R.mipmap.icon_tm);

                    // Shoptype "1" shows the Tmall icon and label and "0" the Taobao ones. Any
                    // other value sets neither, so a reused holder keeps whatever these views
                    // showed last.
                    if ("1".equals(product.getShoptype())){
                        tv_firstgridshangjia.setCompoundDrawablesWithIntrinsicBounds(tm,null,null,null);
                        tv_original_price.setText("天猫价 ¥ " +product.getItemprice());
                        iv_shop_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_tm));
                    }else if ("0".equals(product.getShoptype())){
                        tv_firstgridshangjia.setCompoundDrawablesWithIntrinsicBounds(tb,null,null,null);
                        tv_original_price.setText("淘宝价 ¥ " +product.getItemprice());
                       iv_shop_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_tb));
                    }
                    tv_sales_volumn.setText("销量"+product.getItemsale());
                    ShowImageUtils.showImageView(mContext,null,product.getItempic(),null,icon);
                } else {
                    // Unlike grid mode, every value other than "1" here gets the Taobao price
                    // label.
                    if ("1".equals(product.getShoptype())){
                        tv_original_price.setText("天猫价 ¥ " +product.getItemprice());
                    }else {
                        tv_original_price.setText("淘宝价 ¥ " +product.getItemprice());
                    }
                    // The same quanwang "1" flag that switches the label to the discount price
                    // also hides ll_nav.
                    if ("1".equals(product.getQuanwang())){
                        ll_nav.setVisibility(View.GONE);
                    }else {
                        ll_nav.setVisibility(View.VISIBLE);
                    }
                    tv_navdetails.setText(product.getItemdesc());
                    tv_navvolume.setText(product.getItemsale()+"人已买");
                    ShowImageUtils.showImageView(mContext,null,product.getItempic(),null,icon);
                }

                // A new listener is set on each bind, so a recycled card always opens the product
                // it currently shows.
                card_navigationview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // An empty user id from GetUserInfo is treated as not logged in.
                        if ("".equals(GetUserInfo.getID(mContext))) {
                            MyApplication.login();
                        } else {
                            // The bean travels as an Intent extra, so it has to match one of
                            // putExtra's Serializable or Parcelable overloads.
                            mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class)
                                    .putExtra("data" ,product));
                        }
                    }
                });

            }else {
                // With a null product only the name is cleared; the other views keep their
                // previous content.
                tv_navname.setText(null);

            }
        }


    }

}
