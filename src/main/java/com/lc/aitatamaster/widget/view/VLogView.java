package com.lc.aitatamaster.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView subclass whose sizing is left to VideoView itself.
 */
public class VLogView extends VideoView {
    private Context mContext;
    private int mWidth;
    private int mHeight;

    public VLogView(Context context) {
        super(context);
        this.mContext = context;
    }

    public VLogView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    public VLogView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.mContext = context;
    }

    public void setMeasure(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Delegates unchanged, so the size is decided by VideoView's own measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
