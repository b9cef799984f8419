/*
 * Binds the banner web screen's views. The constructor finds the web view, progress bar and title
 * by id and stores them in the activity's fields, and sends clicks on ll_back to OnViewClicked.
 * unbind undoes this once; a second call throws.
 */
package speed.qutaotao.chenglong.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import speed.qutaotao.chenglong.com.R;

public class BannerWebActivity_ViewBinding<T extends BannerWebActivity> implements Unbinder {
  protected T target;

  private View view2131230824;

  @UiThread
  public BannerWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wv_banner_web = Utils.findRequiredViewAsType(source, R.id.wv_banner_web, "field 'wv_banner_web'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    // Kept so that unbind can detach the listener, which holds the activity through target.
    view2131230824 = view;
    // The debouncing listener ignores a repeat click until the main thread has handled the first
    // one, so a double tap calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_banner_web = null;
    target.progressBar = null;
    target.tv_title = null;

    view2131230824.setOnClickListener(null);
    view2131230824 = null;

    this.target = null;
  }
}
