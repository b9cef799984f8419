/*
 * Fills seven fields of the product list activity from the source view by id: send text and row,
 * back row, title, title bar, the FixedRecyclerView and the SmartRefreshLayout. No click handler
 * is attached here, so unbind only nulls those fields and the target.
 */
package speed.qutaotao.chenglong.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.custom_view.FixedRecyclerView;

public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the layout lacks the id or the view
    // has another type.
    target.sendtext = Utils.findRequiredViewAsType(source, R.id.sendtext, "field 'sendtext'", TextView.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", FixedRecyclerView.class);
    target.smartresh = Utils.findRequiredViewAsType(source, R.id.smartresh, "field 'smartresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendtext = null;
    target.llSend = null;
    target.llBack = null;
    target.tvTitle = null;
    target.rlTitlebar = null;
    target.recycler = null;
    target.smartresh = null;

    this.target = null;
  }
}
