/*
 * Butter Knife binding for SearchFragment. The constructor looks up every view the fragment uses
 * by id, writes each into the fragment's fields, and attaches debounced click listeners that call
 * back into the fragment: onEditClear for ivEditclear, onViewClicked with the clicked view for
 * ivFind, the no-argument onViewClicked for ivChange, and onViewClicked2 with the clicked view for
 * zonghe, xiaoliang and jiage. Each clickable view is also kept in a private field so unbind can
 * detach its listener; unbind works once, after which it throws.
 */
package speed.qutaotao.chenglong.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import speed.qutaotao.chenglong.com.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove its listener even after
   * the fragment's own fields are nulled.
   */
  private View view2131230809;

  private View view2131230810;

  private View view2131230811;

  private View view2131230812;

  private View view2131230813;

  private View view2131230814;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etS = Utils.findRequiredViewAsType(source, R.id.et_s, "field 'etS'", EditText.class);
    // findRequiredView plus castView is used for clickable views: the raw View goes to
    // setOnClickListener and the private field, the cast result to the fragment's field.
    view = Utils.findRequiredView(source, R.id.iv_editclear, "field 'ivEditclear' and method 'onEditClear'");
    target.ivEditclear = Utils.castView(view, R.id.iv_editclear, "field 'ivEditclear'", ImageView.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find, "field 'ivFind' and method 'onViewClicked'");
    target.ivFind = Utils.castView(view, R.id.iv_find, "field 'ivFind'", RelativeLayout.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the fragment can tell which view fired; ivChange below uses
        // the overload without arguments instead.
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerTuijian = Utils.findRequiredViewAsType(source, R.id.recycler_tuijian, "field 'recyclerTuijian'", RecyclerView.class);
    target.smartresh = Utils.findRequiredViewAsType(source, R.id.smartresh, "field 'smartresh'", SmartRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zonghe, "field 'zonghe' and method 'onViewClicked2'");
    target.zonghe = Utils.castView(view, R.id.zonghe, "field 'zonghe'", TextView.class);
    view2131230812 = view;
    // zonghe, xiaoliang and jiage share onViewClicked2; the fragment must distinguish them by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoliang, "field 'xiaoliang' and method 'onViewClicked2'");
    target.xiaoliang = Utils.castView(view, R.id.xiaoliang, "field 'xiaoliang'", TextView.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiage, "field 'jiage' and method 'onViewClicked2'");
    target.jiage = Utils.castView(view, R.id.jiage, "field 'jiage'", TextView.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to the views so the fragment no longer holds the old view
    // tree after unbind.
    target.etS = null;
    target.ivEditclear = null;
    target.ivFind = null;
    target.tvSearch = null;
    target.llTuijian = null;
    target.recycler = null;
    target.ivChange = null;
    target.recyclerTuijian = null;
    target.smartresh = null;
    target.progressBar = null;
    target.llData = null;
    target.zonghe = null;
    target.xiaoliang = null;
    target.jiage = null;

    // Removing each listener releases the captured target; without it a click after unbind would
    // still call into the fragment.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;

    this.target = null;
  }
}
