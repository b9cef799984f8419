/*
 * Butter Knife binding for MyFragment. The constructor fills eight view fields and wires seven
 * debounced click listeners: ivCircle calls onClicked, ivQuit calls the no-argument onViewClicked,
 * and llMydcar, llMydingdan, tvAgentCode, ll_help and ll_yijian call onViewClicked with the
 * clicked view. The last two ids get a listener but no fragment field. unbind nulls the fields,
 * detaches all seven listeners and then refuses further calls.
 */
package speed.qutaotao.chenglong.com.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.custom_view.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * One private field per clickable view, seven in all, each cleared together with its listener in
   * unbind.
   */
  private View view2131230802;

  private View view2131230803;

  private View view2131230804;

  private View view2131230805;

  private View view2131230806;

  private View view2131230807;

  private View view2131230808;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view for any id throws at bind time, so the layout must contain
    // every id below.
    view = Utils.findRequiredView(source, R.id.iv_circle, "field 'ivCircle' and method 'onClicked'");
    target.ivCircle = Utils.castView(view, R.id.iv_circle, "field 'ivCircle'", CircleImageView.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    target.tvMyusername = Utils.findRequiredViewAsType(source, R.id.tv_myusername, "field 'tvMyusername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mydcar, "field 'llMydcar' and method 'onViewClicked'");
    target.llMydcar = Utils.castView(view, R.id.ll_mydcar, "field 'llMydcar'", LinearLayout.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Five listeners pass the clicked view into onViewClicked, so the fragment tells these
        // rows apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mydingdan, "field 'llMydingdan' and method 'onViewClicked'");
    target.llMydingdan = Utils.castView(view, R.id.ll_mydingdan, "field 'llMydingdan'", LinearLayout.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_Version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agent_code, "field 'tvAgentCode' and method 'onViewClicked'");
    target.tvAgentCode = Utils.castView(view, R.id.tv_agent_code, "field 'tvAgentCode'", TextView.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quit, "field 'ivQuit' and method 'onViewClicked'");
    target.ivQuit = Utils.castView(view, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ivQuit uses the overload of onViewClicked without arguments, so it is handled apart from
        // the rows that pass a view.
        target.onViewClicked();
      }
    });
    // Bound for its click only: the fragment has no field for this view, so only the private field
    // below holds it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yijian, "method 'onViewClicked'");
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // tvClear and tvVersion carry no listener here, so only their fields need nulling.
    target.ivCircle = null;
    target.tvMyusername = null;
    target.llMydcar = null;
    target.llMydingdan = null;
    target.tvClear = null;
    target.tvVersion = null;
    target.tvAgentCode = null;
    target.ivQuit = null;

    // Detaching each listener stops later clicks reaching the fragment and drops the listener's
    // captured target.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;

    // Nulled last, so a repeated unbind hits the check above and throws.
    this.target = null;
  }
}
