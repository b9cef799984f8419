/*
 * Binds FlashFragment's annotated view fields by looking up each ID in the inflated root view and
 * casting it to the field's type, then sets those fields back to null on unbind. The constructor
 * runs when the fragment calls ButterKnife.bind, and the returned object is the Unbinder the
 * fragment keeps.
 */
package speed.qutaotao.chenglong.com.homefragment;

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

public class FlashFragment_ViewBinding<T extends FlashFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlashFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is absent or the view has another type; the
    // quoted field name is used in that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sendtext = Utils.findRequiredViewAsType(source, R.id.sendtext, "field 'sendtext'", TextView.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", FixedRecyclerView.class);
    target.smartresh = Utils.findRequiredViewAsType(source, R.id.smartresh, "field 'smartresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvTitle = null;
    target.sendtext = null;
    target.llSend = null;
    target.rlTitlebar = null;
    target.recycler = null;
    target.smartresh = null;

    // Dropping the reference means this binding no longer holds on to the fragment.
    this.target = null;
  }
}
