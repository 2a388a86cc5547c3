/*
 * A GridView that takes the full height of all its rows instead of a height capped by its parent.
 * It does this by measuring with a very large AT_MOST height and leaving the width spec unchanged.
 */
package com.lc.aitatamaster.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoMeasureGridView extends GridView {

    public AutoMeasureGridView(Context context) {
        super(context);
    }

    public AutoMeasureGridView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public AutoMeasureGridView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec packs the mode into the top two bits, so the size is shifted right by two to
        // stay a valid size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
