// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry here
// serves: a layout around one list, built on the support library's SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Pulling the list down at its top calls onRefresh (SwipeRefreshLayout's gesture and spinner; a
 * setRefreshing call does not call it). Pulling it up at its end calls onLoadMore: the list's drag
 * past its end reaches this layout as a nested scroll.
 * With auto load more on, a RecyclerView child that scrolls down to its end calls onLoadMore as well.
 * A load-more runs until finishLoadMore, a refresh until finishRefresh; neither starts while one runs.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mAutoLoadMore = true;
    private boolean mLoading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Named in full: the inherited SwipeRefreshLayout.OnRefreshListener hides the import here. */
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mAutoLoadMore = enabled;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        pulled(wasRefreshing);
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        boolean wasRefreshing = isRefreshing();
        super.onStopNestedScroll(target);
        pulled(wasRefreshing);
    }

    /**
     * SwipeRefreshLayout starts refreshing when a pull is let go past its distance; the listener is
     * told then, not at the end of the spinner's animation.
     */
    private void pulled(boolean wasRefreshing) {
        if (!wasRefreshing && isRefreshing() && mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A drag toward the list's end that the list could not take: it is at its end.
        if (dyUnconsumed > 0) loadMore();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (mAutoLoadMore && dy > 0 && !view.canScrollVertically(1)) loadMore();
                }
            });
        }
    }

    private void loadMore() {
        if (mLoadMoreListener != null && !mLoading && !isRefreshing()) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }
}
