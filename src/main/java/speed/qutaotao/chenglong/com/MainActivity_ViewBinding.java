/*
 * Binds MainActivity's annotated fields to views found under the source view and routes the
 * ll_find click to onViewClicked; unbind clears every field and the listener.
 */
package speed.qutaotao.chenglong.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import speed.qutaotao.chenglong.com.custom_view.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View llFindView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails the bind, naming the
    // quoted field.
    target.bni1 = Utils.findRequiredViewAsType(source, R.id.bni1, "field 'bni1'", BottomNavigationItem.class);
    target.bni2 = Utils.findRequiredViewAsType(source, R.id.bni2, "field 'bni2'", BottomNavigationItem.class);
    target.bni3 = Utils.findRequiredViewAsType(source, R.id.bni3, "field 'bni3'", BottomNavigationItem.class);
    target.bni4 = Utils.findRequiredViewAsType(source, R.id.bni4, "field 'bni4'", BottomNavigationItem.class);
    target.bni5 = Utils.findRequiredViewAsType(source, R.id.bni5, "field 'bni5'", BottomNavigationItem.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    // ll_find is looked up once, cast into the field and also kept in llFindView so unbind can
    // still reach it after the field is nulled.
    view = Utils.findRequiredView(source, R.id.ll_find, "field 'llFind' and method 'onViewClicked'");
    target.llFind = Utils.castView(view, R.id.ll_find, "field 'llFind'", LinearLayout.class);
    llFindView = view;
    // The debouncing listener forwards to onViewClicked and filters rapid repeat clicks.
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
    // target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bni1 = null;
    target.bni2 = null;
    target.bni3 = null;
    target.bni4 = null;
    target.bni5 = null;
    target.layout = null;
    target.viewpager = null;
    target.llFind = null;

    // The listener is removed before the view reference is dropped, so the view stops pointing
    // back to the activity.
    llFindView.setOnClickListener(null);
    llFindView = null;

    this.target = null;
  }
}
