package com.lc.aitatamaster.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lc.aitatamaster.R;

@SuppressWarnings("all")
public class TipsImageView extends View {

    private Context mContext;

    private Paint mCirclePaint = null;
    private int mCircleColor = Color.WHITE;
    private Paint mTipsPaint = null;
    private String mTips = "";
    private int mTipsColor = Color.WHITE;
    private int mRadius;
    private int mPerimeter;
    /**
     * Divides the measured width to get the radius and 160 to get the text size. It must not be 0,
     * or the integer division in onMeasure throws. Width 240 with ratio 8 gives radius 30 and text
     * size 20.
     */
    private int mRatio = 8;
    private Rect mTipsRect;
    private boolean mShow;
    private Bitmap mSquareBmp;

    public TipsImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs before mContext is assigned, so it may use only getResources(), never
        // mContext.
        initView();
        this.mContext = context;
    }

    public TipsImageView(Context context) {
        this(context, null);
    }

    public TipsImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCircleColor = getResources().getColor(R.color.colorWhite);
        mTipsColor = getResources().getColor(R.color.colorPrimary);
        mTipsRect = new Rect();
        mSquareBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home_msg);
    }

    public void setSquareImage(int res) {
        mSquareBmp = BitmapFactory.decodeResource(getResources(), res);
    }

    public TipsImageView setRatio(int ratio) {
        this.mRatio = ratio;
        return this;
    }

    public TipsImageView setCircleColor(int color) {
        this.mCircleColor = color;
        return this;
    }

    public TipsImageView setTipsColor(int color) {
        this.mTipsColor = color;
        return this;
    }

    /**
     * 实时更新提示数字
     */
    public synchronized void updateTipsNumber(int number) {
        // Same mapping as TipsImageLayout: below 1 hides, above 99 shows a fixed string, otherwise
        // the digits. A hidden badge keeps its old text until the next number.
        if (number < 1) {
            mShow = false;
        } else if (number > 99) {
            mShow = true;
            mTips = mContext.getString(R.string.text_view_message_number);
        } else {
            mShow = true;
            mTips = String.valueOf(number);
        }
        // Forces onDraw so the change shows immediately.
        invalidate();
    }

    public synchronized void clearTips() {
        mShow = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is taken from the spec whatever its mode. Height comes from the default
        // measure.
        mPerimeter = MeasureSpec.getSize(widthMeasureSpec);
        mRadius = MeasureSpec.getSize(widthMeasureSpec) / mRatio;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制文字
        mTipsPaint.setColor(mTipsColor);
        // Text size scales inversely with the ratio: 160 / 8 = 20.
        mTipsPaint.setTextSize(160f / mRatio);
        mTipsPaint.setFakeBoldText(true);
        mTipsPaint.getTextBounds(mTips, 0, mTips.length(), mTipsRect);
        // 文字中心超出半径时，用文字中心的距离作为半径
        int tx = mTipsRect.centerX() - mRadius;
        int ty = mTipsRect.centerY() - mRadius;
        if (tx > 0 || ty > 0) {
            // The enlarged radius stays in mRadius until the next onMeasure resets it from the
            // width.
            mRadius = (int) Math.sqrt(
                    mTipsRect.centerX() * mTipsRect.centerX() +
                            mTipsRect.centerY() * mTipsRect.centerY()
            );
        }

        // The bitmap sits at the left edge, pushed down by one radius, so the badge circle can
        // overlap its top.
        canvas.drawBitmap(mSquareBmp, 0, mRadius, mCirclePaint);

        if (mShow) {
            drawCircle(canvas, mRadius, mPerimeter);
            drawText(canvas, mRadius, mPerimeter, mTipsRect);
        }
    }

    /**
     * 绘制文字
     *
     * @param radius     半径
     * @param perimeter  控件宽度
     * @param tipsBounds 文字固定尺寸
     */
    private void drawText(Canvas canvas, int radius, int perimeter, Rect tipsBounds) {
        // Offsets by the text bounds' center so the text's center, not its baseline origin, lands
        // on the circle center.
        int textCenterX = perimeter - tipsBounds.centerX();
        int textCenterY = radius - tipsBounds.centerY();
        // Lands on x = width − 3r, y = 2r, matching drawCircle.
        canvas.drawText(mTips, textCenterX - radius * 3, textCenterY + radius, mTipsPaint);
    }


    /**
     * 绘制圆
     *
     * @param radius    半径
     * @param perimeter 控件宽度
     */
    private void drawCircle(Canvas canvas, int radius, int perimeter) {
        mCirclePaint.setColor(mCircleColor);
        // Center at (width − 3r, 2r). Width 240 and r 30 give (150, 60).
        canvas.drawCircle(perimeter - radius * 3, radius * 2, radius, mCirclePaint);
    }
}
