/*
 * Binds a BlankFragment's tab strip and pager by looking each up by id in the given root view and
 * storing it in the fragment's fields; unbind clears them again.
 */
package speed.qutaotao.chenglong.com.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import speed.qutaotao.chenglong.com.R;

public class BlankFragment_ViewBinding<T extends BlankFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BlankFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type.
    target.searchTab = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'searchTab'", SlidingTabLayout.class);
    target.searchVp = Utils.findRequiredViewAsType(source, R.id.search_vp, "field 'searchVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchTab = null;
    target.searchVp = null;

    this.target = null;
  }
}
