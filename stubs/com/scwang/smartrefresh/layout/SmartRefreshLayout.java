// Small working replacement for SmartRefreshLayout (not served): pull down to refresh, auto load more at the list end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view. A downward drag while the content is at its top moves the content with
 * the finger; released past the header height it starts a refresh. When the content is a
 * RecyclerView, scrolling down to its end starts a load more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final float headerHeight;
    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private boolean enableAutoLoadMore = true;
    private float headerMaxDragRate = 2.5f;
    private float dragRate = 0.5f;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header height is fixed at 100dp, the library's default, and none of the srl
        // attributes the library reads from XML are read here.
        headerHeight = 100 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    /** Nothing to keep: this replacement has no pull-up gesture. */
    public RefreshLayout setFooterMaxDragRate(float rate) {
        return this;
    }

    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts a refresh unless one or a load more is running; onRefresh follows on the main looper. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        // There is no delay or header animation here: onRefresh is posted straight away, where the
        // library's autoRefresh first animates the header open.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here, where the library shows the result in the header
        // before it closes.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        loading = false;
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (enableAutoLoadMore && !loading && !refreshing && listener != null && dy > 0
                            && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0
                            && !recyclerView.canScrollVertically(1)) {
                        loading = true;
                        listener.onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    private boolean contentAtTop() {
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return !refreshing && !loading && ev.getY() - downY > touchSlop && contentAtTop();
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float offset = (ev.getY() - downY) * dragRate;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null && !refreshing) {
                    // The drag is linear, dragRate times the finger travel, and capped at
                    // headerHeight times headerMaxDragRate (100dp at 2.5 gives 250dp), where the
                    // library damps the drag more and more as it nears that cap.
                    content.setTranslationY(Math.max(0, Math.min(offset, headerHeight * headerMaxDragRate)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (content != null) {
                    // The content snaps straight back and no header is drawn, where the library
                    // animates the content and holds the header open until finishRefresh.
                    content.setTranslationY(0);
                }
                if (!refreshing && !loading && offset >= headerHeight && contentAtTop()) {
                    startRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int horizontal = getPaddingLeft() + getPaddingRight();
        int vertical = getPaddingTop() + getPaddingBottom();
        content.measure(fill(widthMeasureSpec, horizontal), fill(heightMeasureSpec, vertical));
        setMeasuredDimension(resolveSize(content.getMeasuredWidth() + horizontal, widthMeasureSpec),
                resolveSize(content.getMeasuredHeight() + vertical, heightMeasureSpec));
    }

    private static int fill(int spec, int padding) {
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) {
            return spec;
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(spec) - padding), MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
    }
}
