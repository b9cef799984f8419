/*
 * Binds the flash-sale screen's pager, tab layout, back row and title into the activity, and
 * clicks on the back row call onViewClicked. unbind nulls those four fields, detaches the listener
 * and refuses any second call.
 */
package speed.qutaotao.chenglong.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import speed.qutaotao.chenglong.com.R;

public class FlashSaleActivity_ViewBinding<T extends FlashSaleActivity> implements Unbinder {
  protected T target;

  private View view2131230825;

  @UiThread
  public FlashSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The title lookup comes after the listener is set. The order does not matter, because each
    // lookup is independent and all of them finish before the constructor returns.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.tabLayout = null;
    target.llBack = null;
    target.tvTitle = null;

    // Removing the listener drops its reference to the activity, as well as dropping the stored
    // view.
    view2131230825.setOnClickListener(null);
    view2131230825 = null;

    this.target = null;
  }
}
