/*
 * Butter Knife binding for FlashSaleFragment that fills its FixedRecyclerView, SmartRefreshLayout
 * and ProgressBar fields from the inflated view and nulls them in unbind.
 */
package speed.qutaotao.chenglong.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.custom_view.FixedRecyclerView;

public class FlashSaleFragment_ViewBinding<T extends FlashSaleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlashSaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must declare all three ids.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", FixedRecyclerView.class);
    target.smartresh = Utils.findRequiredViewAsType(source, R.id.smartresh, "field 'smartresh'", SmartRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartresh = null;
    target.progressBar = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
