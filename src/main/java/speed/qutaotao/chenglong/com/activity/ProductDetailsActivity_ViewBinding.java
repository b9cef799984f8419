/*
 * Connects ProductDetailsActivity fields to views in a layout and sends clicks to its handler
 * methods. The constructor finds each view by id in source, casts it to the field's type and
 * stores it on target. Five of these views also get a DebouncingOnClickListener that calls a
 * target method, and each of those five is kept in a field of its own. unbind reverses all of
 * this: it nulls every target field, removes the five listeners and clears target, so a second
 * call throws.
 */
package speed.qutaotao.chenglong.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.custom_view.MyTextView;

/**
 * The type parameter lets the same binding also serve subclasses of ProductDetailsActivity.
 */
public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  /**
   * target is null after unbind, and unbind checks it to detect a repeat call.
   */
  protected T target;

  /**
   * This field and the next four keep the views that get click listeners, in this order: share
   * icon, back icon, intentali button, rl_click_open row and to-top icon. Keeping them lets unbind
   * detach their listeners.
   */
  private View view2131230926;

  private View view2131230900;

  private View view2131230893;

  private View view2131231025;

  private View view2131230929;

  /**
   * Must be built on the main thread, because it reads and changes views.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // has a different type. The description string names the field in that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioGroup'", RadioGroup.class);
    View view;
    // The lookup and the cast are two steps here so the same View can be stored as a field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked3'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131230926 = view;
    // The debouncing listener drops a second click that comes before the main thread has handled
    // the first, so a fast double tap calls onViewClicked3 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked3();
      }
    });
    target.tvFirstitemtitle = Utils.findRequiredViewAsType(source, R.id.tv_firstitemtitle, "field 'tvFirstitemtitle'", MyTextView.class);
    // The back icon calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.quan = Utils.findRequiredViewAsType(source, R.id.quan, "field 'quan'", TextView.class);
    target.ll_youhui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'll_youhui'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The intentali button calls onViewClicked2.
    view = Utils.findRequiredView(source, R.id.intentali, "field 'intentali' and method 'onViewClicked2'");
    target.intentali = Utils.castView(view, R.id.intentali, "field 'intentali'", Button.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
    // target.view takes a plain View, so there is no cast step.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    // A tap on the rl_click_open row calls clickOpenClick.
    view = Utils.findRequiredView(source, R.id.rl_click_open, "field 'rl_click_open' and method 'clickOpenClick'");
    target.rl_click_open = Utils.castView(view, R.id.rl_click_open, "field 'rl_click_open'", RelativeLayout.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenClick();
      }
    });
    // These views are only bound, with no listener, so unbind has nothing to detach for them.
    target.wv_product_details = Utils.findRequiredViewAsType(source, R.id.wv_product_details, "field 'wv_product_details'", WebView.class);
    target.iv_open_details = Utils.findRequiredViewAsType(source, R.id.iv_open_details, "field 'iv_open_details'", ImageView.class);
    target.tv_open_changed_str = Utils.findRequiredViewAsType(source, R.id.tv_open_changed_str, "field 'tv_open_changed_str'", TextView.class);
    target.banner_img = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'banner_img'", Banner.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    // The to-top icon calls toTop.
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'iv_to_top' and method 'toTop'");
    target.iv_to_top = Utils.castView(view, R.id.iv_to_top, "field 'iv_to_top'", ImageView.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind each bound field reads as null, so code that checks a field for null can tell
    // the views are gone.
    target.radioGroup = null;
    target.ivShare = null;
    target.tvFirstitemtitle = null;
    target.ivBack = null;
    target.quan = null;
    target.ll_youhui = null;
    target.tvPrice = null;
    target.tvYouhui = null;
    target.tvFinalPrice = null;
    target.tv_price_type = null;
    target.tvVolume = null;
    target.tvRecommend = null;
    target.scrollView = null;
    target.intentali = null;
    target.view = null;
    target.progressBar = null;
    target.line1 = null;
    target.rl_click_open = null;
    target.wv_product_details = null;
    target.iv_open_details = null;
    target.tv_open_changed_str = null;
    target.banner_img = null;
    target.rv_recommend = null;
    target.iv_to_top = null;

    // Removing the listeners stops the kept views from calling handler methods on a target that
    // has been released.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;

    // Cleared last, so the null check above can catch a repeat call.
    this.target = null;
  }
}
