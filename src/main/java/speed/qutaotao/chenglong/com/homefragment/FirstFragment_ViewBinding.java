/*
 * Butter Knife binding for FirstFragment: fills progressBar, ivClassify, llHead and firstRlsearch,
 * routes clicks on ivClassify to onViewClicked2 and on firstRlsearch to onViewClicked, both
 * without arguments, and undoes all of it in unbind.
 */
package speed.qutaotao.chenglong.com.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import speed.qutaotao.chenglong.com.R;

public class FirstFragment_ViewBinding<T extends FirstFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views, kept so unbind can remove the listeners that hold target.
   */
  private View view2131230800;

  private View view2131230801;

  @UiThread
  public FirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_classify, "field 'ivClassify' and method 'onViewClicked2'");
    target.ivClassify = Utils.castView(view, R.id.iv_classify, "field 'ivClassify'", ImageView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so onViewClicked2 cannot tell click sources apart; only this one view
        // calls it.
        target.onViewClicked2();
      }
    });
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.first_rlsearch, "field 'firstRlsearch' and method 'onViewClicked'");
    target.firstRlsearch = Utils.castView(view, R.id.first_rlsearch, "field 'firstRlsearch'", RelativeLayout.class);
    view2131230801 = view;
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
    // Throws on a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.ivClassify = null;
    target.llHead = null;
    target.firstRlsearch = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;

    this.target = null;
  }
}
