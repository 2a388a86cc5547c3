/*
 * Draws a round or pill-shaped badge sized from its text and paint, placed in a FrameLayout around
 * the target by gravity and margins. Gravity and offset only take effect once the badge sits in a
 * FrameLayout, which bindTarget arranges. A null text measures to zero size. A drag moves the view
 * by translation and resets it on release.
 */
package com.lc.aitatamaster.widget.tips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Badge drawn over a target view. bindTarget wraps the target in a FrameLayout that also holds
 * the badge. With a drag listener set, the badge can be dragged and springs back on release;
 * the listener hears each state, with STATE_SUCCEED for a drop far from the start.
 */
public class QBView extends View {

    /**
     * The listener gets START on down, DRAGGING on each move, then SUCCEED or CANCELED on up or
     * cancel.
     */
    public static final int STATE_START = 1;
    public static final int STATE_DRAGGING = 2;
    public static final int STATE_CANCELED = 3;
    public static final int STATE_SUCCEED = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private View mTarget;
    private String mText;
    private int mTextColor = Color.WHITE;
    private int mBackgroundColor = Color.RED;
    private int mGravity = Gravity.TOP | Gravity.END;
    private int mOffsetX;
    private int mOffsetY;
    private float mDownX;
    private float mDownY;
    private OnDragStateChangedListener mDragListener;

    public QBView(Context context) {
        super(context);
        // The default text size of 11sp is converted to pixels using the device's display metrics.
        mPaint.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
    }

    public QBView bindTarget(View target) {
        mTarget = target;
        // Leaving the old parent first lets bindTarget be called again to move the badge to
        // another target.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // A target without a ViewGroup parent is only remembered, and the badge stays detached.
        if (!(target.getParent() instanceof ViewGroup)) return this;
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout box;
        // A target that is already wrapped keeps its box, so several badges share one box instead
        // of nesting boxes.
        if (parent instanceof BadgeBox) {
            box = (BadgeBox) parent;
        } else {
            // The box takes over the target's index and layout params, so it fills the target's
            // slot and the siblings keep their order.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            box = new BadgeBox(getContext());
            box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(box, index, params);
        }
        // addView gives the badge FrameLayout's default params, which applyLayout then turns into
        // wrap-content with the stored gravity and offsets.
        box.addView(this);
        applyLayout();
        return this;
    }

    public QBView setBadgeTextSize(float size, boolean isSp) {
        // Only sp values are converted; otherwise size is taken as pixels. A relayout follows
        // because the measured size depends on the text size.
        mPaint.setTextSize(isSp ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        requestLayout();
        return this;
    }

    public QBView setBadgeGravity(int gravity) {
        mGravity = gravity;
        applyLayout();
        return this;
    }

    /**
     * Null hides the badge, an empty text shows a dot.
     */
    public QBView setBadgeText(String text) {
        mText = text;
        // Resetting alpha undoes a fade from hide(true), so the badge shows again once it gets new
        // text.
        setAlpha(1f);
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * Above 99 shows "99+", 0 hides the badge, a negative number shows a dot.
     */
    public QBView setBadgeNumber(int number) {
        // For example, 150 gives "99+", 5 gives "5", 0 gives null (hidden) and -3 gives "" (a
        // dot).
        return setBadgeText(number > 99 ? "99+" : number > 0 ? String.valueOf(number) : number < 0 ? "" : null);
    }

    public QBView setBadgeTextColor(int color) {
        mTextColor = color;
        invalidate();
        return this;
    }

    public QBView setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
        return this;
    }

    public QBView setGravityOffset(float x, float y, boolean isDp) {
        // Offsets are truncated to whole pixels; 4.5dp at density 2 gives 9.
        mOffsetX = (int) (isDp ? px(x, TypedValue.COMPLEX_UNIT_DIP) : x);
        mOffsetY = (int) (isDp ? px(y, TypedValue.COMPLEX_UNIT_DIP) : y);
        applyLayout();
        return this;
    }

    public void hide(boolean animate) {
        // The fade ends by nulling the text, which measures the view to zero size; alpha stays 0
        // until setBadgeText sets it back to 1.
        if (animate) animate().alpha(0f).setDuration(200).withEndAction(() -> setBadgeText(null)).start();
        else setBadgeText(null);
    }

    public QBView setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        mDragListener = listener;
        return this;
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    private void applyLayout() {
        // Until the badge sits in a FrameLayout, gravity and offset are only stored, and
        // bindTarget applies them later.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = mGravity;
        // Margins go on all four sides, so the offset moves the badge inward from whichever edges
        // the gravity picks.
        lp.setMargins(mOffsetX, mOffsetY, mOffsetX, mOffsetY);
        setLayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mText == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The height is the font's line height plus 30% of the text size, or minus 20% for a dot.
        // The width is at least the height, so short texts give a circle; otherwise it is the text
        // width plus 0.6 times the height.
        int height = (int) (fm.descent - fm.ascent + mPaint.getTextSize() * (mText.isEmpty() ? -0.2f : 0.3f));
        setMeasuredDimension(Math.max(height, (int) (mPaint.measureText(mText) + height * 0.6f)), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null) return;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mBackgroundColor);
        // A corner radius of half the height fully rounds the ends: a circle when width equals
        // height, a pill otherwise.
        canvas.drawRoundRect(mRect, getHeight() / 2f, getHeight() / 2f, mPaint);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        mPaint.setColor(mTextColor);
        // Because ascent is negative, a baseline of (height - ascent - descent) / 2 centres the
        // glyphs vertically.
        canvas.drawText(mText, (getWidth() - mPaint.measureText(mText)) / 2f, (getHeight() - fm.ascent - fm.descent) / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or while hidden, touches get the default View handling.
        if (mDragListener == null || mText == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // Stops ancestors such as scrolling containers from taking over the gesture
                // mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDragListener.onDragStateChanged(STATE_START, this, mTarget);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view's own position shifts as it is
                // translated.
                setTranslationX(event.getRawX() - mDownX);
                setTranslationY(event.getRawY() - mDownY);
                mDragListener.onDragStateChanged(STATE_DRAGGING, this, mTarget);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold is a straight-line distance of three badge heights: at height
                // 20px, a drop 70px away succeeds. A cancel never succeeds, and the translation is
                // reset before the listener runs.
                boolean far = Math.hypot(getTranslationX(), getTranslationY()) > getHeight() * 3;
                setTranslationX(0);
                setTranslationY(0);
                mDragListener.onDragStateChanged(far && event.getActionMasked() == MotionEvent.ACTION_UP
                        ? STATE_SUCCEED : STATE_CANCELED, this, mTarget);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, QBView badge, View targetView);
    }

    /** The FrameLayout that bindTarget puts around a target. */
    private static class BadgeBox extends FrameLayout {
        /**
         * Adds nothing to FrameLayout; the type only lets bindTarget tell its own wrapper apart
         * from other layouts.
         */
        BadgeBox(Context context) {
            super(context);
        }
    }
}
