/*
 * Shows a list of recommended products in a RecyclerView, one row per entry, with the coupon
 * price, a Tmall or Taobao list price chosen by shop type, the picture, and a play icon when the
 * item has a video URL. The constructor keeps the given list and a width in dp, which each view
 * holder uses to set a minimum row width. Tapping a row opens the product details screen with that
 * item, or starts login if the stored user ID is empty.
 */
package speed.qutaotao.chenglong.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.auth.third.core.util.StringUtil;

import java.util.List;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.activity.ProductDetailsActivity;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.custom_view.SquareImageView;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.ShowImageUtils;

/**
 * RecycleView的adapter
 */
public class HorizontalAdapter extends
        RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private int width;

    private Context mContext;

    /**
     * The list is stored as given, so the item count and binding read whatever it holds at that
     * moment.
     */
    public HorizontalAdapter(Context context, int width, int height, List<FirstRecommend2.DataBean> datas1) {
        mInflater = LayoutInflater.from(context);
        this.width = width;
        this.mContext = context;
        this.xianshiQgBeanList = datas1;
    }

    List<FirstRecommend2.DataBean> xianshiQgBeanList;


    /**
     * ItemView的监听接口
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    private OnItemClickLitener onItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.onItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 像素转换px 和 dp
     */
    private static int dp2px(Context context,int dip){
        float den = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g. 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        int px = (int) (dip * den + 0.5);
        return px;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private SquareImageView imageView; //正方形imageview
        private LinearLayout ll_layout;//整条布局
        private TextView tv_xianshiprice;//限时的券后价格
        private TextView tv_xianshifinalprice;//限时的天猫/淘宝价
        private ImageView iv_play;

        private MyViewHolder(View view) {
            super(view);
            ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
            imageView = (SquareImageView) view.findViewById(R.id.iv_goods);
            iv_play = (ImageView) view.findViewById(R.id.iv_play);
            tv_xianshiprice = (TextView) view.findViewById(R.id.tv_xianshiprice);
            tv_xianshifinalprice = (TextView) view.findViewById(R.id.tv_xianshifinalprice);
            // Takes 35 dp off the width, converts it to pixels, then takes a third, e.g. 395 dp at
            // density 2 gives dp2px(360) = 720, so the minimum is 240 px.
            ll_layout.setMinimumWidth(dp2px(mContext,width-35)/3);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.item_horizontal, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_xianshiprice.setText("¥ " + xianshiQgBeanList.get(position).getItemendprice());
        // Only a shop type of "1" gets the Tmall label; any other value, null included, gets the
        // Taobao label.
        if ("1".equals(xianshiQgBeanList.get(position).getShoptype()))
            holder.tv_xianshifinalprice.setText("天猫价 ¥" + xianshiQgBeanList.get(position).getItemprice());
        else
            holder.tv_xianshifinalprice.setText("淘宝价 ¥" + xianshiQgBeanList.get(position).getItemprice());

        ShowImageUtils.showImageView(mContext, null, xianshiQgBeanList.get(position).getItempic(), null, holder.imageView);
        // Both branches set visibility because recycled holders keep the state of the item they
        // showed before.
        if (StringUtil.isNotBlank(xianshiQgBeanList.get(position).getVideourl())){
            holder.iv_play.setVisibility(View.VISIBLE);
        } else {
            holder.iv_play.setVisibility(View.GONE);
        }
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored ID counts as logged out.
                if ("".equals(GetUserInfo.getID(mContext))){//没登录  登录
                    MyApplication.login();
                }else {
                    // The item is passed as an intent extra, so the bean type must be Serializable
                    // or Parcelable.
                    mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("data", xianshiQgBeanList.get(position)));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return xianshiQgBeanList.size();
    }

 }
