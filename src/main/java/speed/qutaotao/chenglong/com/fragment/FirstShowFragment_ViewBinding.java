/*
 * Butter Knife binding for FirstShowFragment: the constructor looks up the recycler list and the
 * SmartRefreshLayout in the inflated view and stores them in the fragment's fields, and unbind
 * clears them again.
 */
package speed.qutaotao.chenglong.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import speed.qutaotao.chenglong.com.R;

public class FirstShowFragment_ViewBinding<T extends FirstShowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstShowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartresh = Utils.findRequiredViewAsType(source, R.id.smartresh, "field 'smartresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartresh = null;

    this.target = null;
  }
}
