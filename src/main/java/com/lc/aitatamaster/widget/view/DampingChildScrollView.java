/*
 * A ScrollView that reports its vertical scroll position to a ScrollListener, both on each finger
 * move and from onOverScrolled, through which ScrollView applies scroll changes. Each report
 * passes the raw scrollY, flags reaching the top, and then says whether the bottom has been
 * reached. The touch path also lets the parent intercept the gesture again after every event.
 */
package com.lc.aitatamaster.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 嵌套ScrollView，用于侦测滚动状态
 */
public class DampingChildScrollView extends ScrollView {

    /**
     * When null, no reports are made, but scrolling still works.
     */
    private ScrollListener      mListener;

    public DampingChildScrollView(Context context) {
        super(context);
    }

    public DampingChildScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DampingChildScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The report comes before super handles the move, so it carries the position before this
        // move is applied.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (mListener != null) {
                // 获取scrollview内部内容布局的高度
                int contentHeight = getChildAt(0).getHeight();
                // 获取scrollview可视部分的高度
                int scrollViewHeight = this.getHeight();

                int currScrollY = getScrollY();

                mListener.onScrolling(currScrollY);

                if (currScrollY == 0) {
                    // 触及顶部
                    mListener.onScrolledToTop();
                }

                // With content 1000 and view 400, scrollY 599 gives 999 < 1000, so not the bottom;
                // 600 counts as the bottom. Content no taller than the view always counts as the
                // bottom, so at scrollY 0 both top and bottom are reported.
                if (currScrollY + scrollViewHeight < contentHeight && contentHeight > scrollViewHeight) {
                    // 没有触及底部
                    mListener.onNotBottom();
                } else {
                    // 触及底部
                    mListener.onScrolledToBottom();
                }
            }
        }


        boolean result = super.onTouchEvent(ev);
        // This clears any request made while dragging, so an outer scrolling parent can take over
        // the gesture.
        requestDisallowInterceptTouchEvent(false);

        return result;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        // Super runs first so getScrollY below returns the updated position.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);


        if (mListener != null) {
            // 获取scrollview内部内容布局的高度
            int contentHeight = getChildAt(0).getHeight();
            // 获取scrollview可视部分的高度
            int scrollViewHeight = this.getHeight();

            int currScrollY = getScrollY();

            mListener.onScrolling(currScrollY);

            if (currScrollY == 0) {
                // 触及顶部
                mListener.onScrolledToTop();
            }

            if (currScrollY + scrollViewHeight < contentHeight && contentHeight > scrollViewHeight) {
                // 没有触及底部
                mListener.onNotBottom();
            } else {
                // 触及底部
                mListener.onScrolledToBottom();
            }
        }

    }

    public interface ScrollListener {
        /**
         * distance is the absolute scrollY, not a change since the last call.
         */
        void onScrolling(int distance);

        void onScrolledToTop();
        void onScrolledToBottom();
        void onNotBottom();
    }
}
