/*
 * Shows a web page inside the app. onCreate inflates the layout and binds the views. initData then
 * reads a title and a URL from the launching Intent, and initView shows the title, sets up the
 * WebView and loads the URL. initData must run first, because initView reads the title and url
 * fields that initData fills. A progress bar tracks loading, and the back row closes the screen.
 */
package speed.qutaotao.chenglong.com.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import speed.qutaotao.chenglong.com.R;

//banner中的webview，点击进入内部webview
public class BannerWebActivity extends Activity {
    @BindView(R.id.wv_banner_web)
    WebView wv_banner_web;
    String title;
    String url;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    //初始化view
    private void initView() {
        tv_title.setText(title);
        // At 100 the bar hides. Any later progress below 100, such as a new load after a link tap,
        // shows the bar again, so it appears for each page load and not only the first.
        wv_banner_web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress== 100){
                    progressBar.setVisibility(View.GONE);
                }else
                {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // 设置可以支持缩放
        wv_banner_web.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        wv_banner_web.getSettings().setBuiltInZoomControls(true);
        //扩大比例的缩放
        wv_banner_web.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        wv_banner_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_banner_web.getSettings().setLoadWithOverviewMode(true);
        // Both overloads return false, so the WebView loads every link itself rather than passing
        // it to another app. Newer Android versions call the request-based overload and older ones
        // call the String one.
        wv_banner_web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return false;
            }
        });
        wv_banner_web.loadUrl(url);

    }

    //初始化传递的数据
    private void initData() {
        // The keys "btitle" and "burl" must match what the caller puts in the Intent. A missing
        // extra leaves the field null.
        title =getIntent().getStringExtra("btitle");
        url =getIntent().getStringExtra("burl");
    }

    /**
     * ButterKnife attaches this to the back row when bind runs in onCreate.
     */
    @OnClick({R.id.ll_back})
    public void OnViewClicked() {
        finish();
    }
}
