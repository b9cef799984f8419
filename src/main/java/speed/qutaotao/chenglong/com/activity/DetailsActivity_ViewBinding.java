/*
 * Binds the details screen. Seven activity fields (tabs, pager, title, title bar, send row and its
 * text, back row) are filled from the source view by id, and the back row also gets a click
 * handler that calls onViewClicked. Each lookup fails with the quoted field description if the
 * layout lacks the id. unbind clears the same fields and the listener, and may run only once.
 */
package speed.qutaotao.chenglong.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import speed.qutaotao.chenglong.com.R;

public class DetailsActivity_ViewBinding<T extends DetailsActivity> implements Unbinder {
  protected T target;

  private View view2131230823;

  @UiThread
  public DetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.sendtext = Utils.findRequiredViewAsType(source, R.id.sendtext, "field 'sendtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView reuses the view found just above, so the field and the click target are the same
    // object.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, and a second call is treated as a caller error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.vp = null;
    target.tvTitle = null;
    target.rlTitlebar = null;
    target.llSend = null;
    target.sendtext = null;
    target.llBack = null;

    view2131230823.setOnClickListener(null);
    view2131230823 = null;

    this.target = null;
  }
}
