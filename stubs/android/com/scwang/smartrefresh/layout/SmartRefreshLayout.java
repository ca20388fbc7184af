// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private boolean refreshing, loading, noMoreData, dragging;
    private boolean enableAutoLoadMore = true;
    private boolean disableContentWhenRefresh, disableContentWhenLoading;
    private float headerHeightDp = 55f, footerHeightDp = 55f;
    private float downY;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDisableContentWhenRefresh(boolean disable) { disableContentWhenRefresh = disable; }
    public void setDisableContentWhenLoading(boolean disable) { disableContentWhenLoading = disable; }
    /**
     * In this stub the heights are only the pull distances that start a refresh or a load, and no
     * header or footer view is drawn, unlike the library.
     */
    public void setHeaderHeight(float dp) { headerHeightDp = dp; }
    public void setFooterHeight(float dp) { footerHeightDp = dp; }
    public void setOnRefreshListener(OnRefreshListener listener) { onRefreshListener = listener; }
    public void setOnLoadMoreListener(OnLoadMoreListener listener) { onLoadMoreListener = listener; }
    @Override public void setEnableAutoLoadMore(boolean enabled) { enableAutoLoadMore = enabled; }

    /**
     * The success flag is ignored and the state clears at once; the library first plays a finish
     * animation on the header.
     */
    public void finishRefresh(boolean success) { refreshing = false; }
    public void finishLoadMore(boolean success) { loading = false; }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    /**
     * Calls the refresh listener at once, on this thread; the library first animates the header
     * open and calls the listener after a short delay.
     */
    public void autoRefresh() { startRefresh(); }

    private void startRefresh() {
        if (refreshing || loading) return;
        refreshing = true;
        noMoreData = false;
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (onLoadMoreListener == null || refreshing || loading || noMoreData) return;
        loading = true;
        onLoadMoreListener.onLoadMore(this);
    }

    private View content() { return getChildCount() > 0 ? getChildAt(0) : null; }

    private boolean contentDisabled() {
        return (refreshing && disableContentWhenRefresh) || (loading && disableContentWhenLoading);
    }

    private float dpToPx(float dp) { return dp * getResources().getDisplayMetrics().density; }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentDisabled()) return true; // swallow touches meant for the content
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldDrag(float dy, View content) {
        return (dy > touchSlop && !content.canScrollVertically(-1))
                || (dy < -touchSlop && !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (shouldDrag(ev.getY() - downY, content)) dragging = true;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return super.onTouchEvent(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true; // no child took the touch: keep the gesture so a pull still works
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldDrag(dy, content)) dragging = true;
                if (dragging) content.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy >= dpToPx(headerHeightDp) && !content.canScrollVertically(-1)) startRefresh();
                    else if (-dy >= dpToPx(footerHeightDp) && !content.canScrollVertically(1)) startLoadMore();
                }
                return wasDragging;
        }
        return dragging;
    }
}
