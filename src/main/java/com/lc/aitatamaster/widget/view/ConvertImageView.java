/*
 * An ImageView with a circle flag: when set, each draw clips the canvas to a centred circle whose
 * diameter is the shorter side, before the image draws. The background is drawn before onDraw and
 * is not clipped.
 */
package com.lc.aitatamaster.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can show its image clipped to a circle.
 */
public class ConvertImageView extends ImageView {

    private final Path mClip = new Path();
    private boolean mCircle;

    public ConvertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConvertImageView isCircle(boolean circle) {
        mCircle = circle;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircle) {
            mClip.reset();
            // The path is rebuilt on each draw, so it follows size changes; a 200x100 view gets
            // radius 50 at (100, 50).
            mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(mClip);
        }
        super.onDraw(canvas);
    }
}
