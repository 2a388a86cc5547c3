/*
 * Measures the ListView against an AT_MOST height large enough for every row, so it takes the
 * height of its full content. The width spec passed in by the parent is used unchanged.
 */
package com.lc.aitatamaster.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Description: 可自适应高度的ListView
 */
public class AutoMeasureListView extends ListView {

    public AutoMeasureListView(Context context) {
        super(context);
    }

    public AutoMeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMeasureListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The right shift by two keeps the size inside the bits MeasureSpec has for it, clear of
        // the two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
