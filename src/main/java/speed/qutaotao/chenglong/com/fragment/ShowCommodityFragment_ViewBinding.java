/*
 * Butter Knife binding for ShowCommodityFragment. The constructor sends clicks on zonghe,
 * xiaoliang and jiage to onViewClicked with the clicked view and clicks on ivChange to the
 * no-argument onViewClicked, then fills the recycler, SmartRefreshLayout and ProgressBar fields.
 * The four clickable views are also held in private fields so unbind can remove their listeners
 * after clearing the fragment's fields; calling unbind twice throws.
 */
package speed.qutaotao.chenglong.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import speed.qutaotao.chenglong.com.R;

public class ShowCommodityFragment_ViewBinding<T extends ShowCommodityFragment> implements Unbinder {
  protected T target;

  /**
   * One private field per clickable view, each paired with a listener set below and a removal in
   * unbind; a new clickable view needs all three.
   */
  private View view2131230815;

  private View view2131230816;

  private View view2131230817;

  private View view2131230818;

  @UiThread
  public ShowCommodityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched as a plain View first, since that View goes both to the
    // private field and to setOnClickListener, then cast for the fragment's TextView field.
    view = Utils.findRequiredView(source, R.id.zonghe, "field 'zonghe' and method 'onViewClicked'");
    target.zonghe = Utils.castView(view, R.id.zonghe, "field 'zonghe'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoliang, "field 'xiaoliang' and method 'onViewClicked'");
    target.xiaoliang = Utils.castView(view, R.id.xiaoliang, "field 'xiaoliang'", TextView.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiage, "field 'jiage' and method 'onViewClicked'");
    target.jiage = Utils.castView(view, R.id.jiage, "field 'jiage'", TextView.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivChange alone calls the overload of onViewClicked without a view argument, so the fragment
    // needs both overloads to compile against this binding.
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartresh = Utils.findRequiredViewAsType(source, R.id.smartresh, "field 'smartresh'", SmartRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zonghe = null;
    target.xiaoliang = null;
    target.jiage = null;
    target.ivChange = null;
    target.recycler = null;
    target.smartresh = null;
    target.progressBar = null;

    // Clearing the listeners drops their captured target, so clicks after unbind no longer reach
    // the fragment.
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;

    this.target = null;
  }
}
