package com.lc.aitatamaster.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lc.aitatamaster.widget.picker.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wheel picker: a ListView of WHEEL_SIZE rows whose middle row is the selection. Scrolling snaps
 * to a whole row; the selection, a joined wheel and the listener follow.
 */
public class WheelView<T> extends ListView {

    private static final int WHEEL_SIZE = 5;
    private static final int HALF = WHEEL_SIZE / 2;

    private final int mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<T> mAdapter;
    private List<T> mData = new ArrayList<>();
    private boolean mLoop;
    private WheelViewStyle mStyle = new WheelViewStyle();
    /** Selected index into the data, -1 until one is set by setSelection or by scrolling. */
    private int mCurrent = -1;
    private WheelView<?> mJoin;
    private Map<String, ? extends List<?>> mJoinData;
    private OnWheelItemSelectedListener<T> mListener;
    private String mExtraText;
    private int mExtraColor;
    private int mExtraSize;
    private int mExtraMargin;
    private boolean mExtraBold;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) snap();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mAdapter = adapter;
        refresh();
        setAdapter(adapter);
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        refresh();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refresh();
    }

    /**
     * Fixed label drawn beside the middle row, marginPx right of the centre.
     */
    public void setExtraText(String text, int textColor, int textSizePx, int marginPx, boolean bold) {
        mExtraText = text;
        mExtraColor = textColor;
        mExtraSize = textSizePx;
        mExtraMargin = marginPx;
        mExtraBold = bold;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    /**
     * New data keeps the selected index, moved to the last item if the list is now shorter; only
     * such a move notifies the listener.
     */
    public void setWheelData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        refresh();
        int old = mCurrent;
        if (mCurrent >= mData.size()) mCurrent = mData.size() - 1;
        moveTo(Math.max(mCurrent, 0));
        if (old != mCurrent && mCurrent >= 0) onSelected();
    }

    /**
     * Selects the item at index of the data and notifies, even when it was already selected.
     */
    @Override
    public void setSelection(int index) {
        if (mAdapter == null || index < 0 || index >= mData.size()) return;
        mCurrent = index;
        moveTo(index);
        onSelected();
    }

    /** Selected index into the data, 0 before any selection. */
    public int getSelection() {
        return Math.max(mCurrent, 0);
    }

    /** Selected index into the data, -1 before any selection. */
    public int getCurrentPosition() {
        return mCurrent;
    }

    /** The joined wheel gets new data whenever this wheel's selection changes. */
    public void join(WheelView<?> wheel) {
        mJoin = wheel;
    }

    /** Data of the joined wheel, keyed by this wheel's selected item as text. */
    public void joinDatas(Map<String, List<T>> map) {
        mJoinData = map;
    }

    private void refresh() {
        if (mAdapter != null) mAdapter.setup(mData, mLoop, HALF, mItemHeight, mStyle);
    }

    /** Adapter position of the middle row showing data index. */
    private int centerPosition(int index) {
        if (!mLoop) return index + HALF;
        int base = Integer.MAX_VALUE / 2;
        return base - base % mData.size() + index;
    }

    private void moveTo(int index) {
        if (mAdapter == null || mData.isEmpty()) return;
        int center = centerPosition(index);
        mAdapter.setSelectedPosition(center);
        setSelectionFromTop(center - HALF, 0);
    }

    /** Aligns the rows after a scroll and selects the middle one. */
    private void snap() {
        View top = getChildAt(0);
        if (top == null || mAdapter == null) return;
        int first = getFirstVisiblePosition() + (-top.getTop() > mItemHeight / 2 ? 1 : 0);
        if (top.getTop() != 0) setSelectionFromTop(first, 0);
        int index = mAdapter.dataIndex(first + HALF);
        if (index < 0 || first + HALF == mAdapter.getSelectedPosition()) return;
        mCurrent = index;
        mAdapter.setSelectedPosition(first + HALF);
        onSelected();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onSelected() {
        T item = mData.get(mCurrent);
        if (mJoin != null && mJoinData != null) ((WheelView) mJoin).setWheelData(mJoinData.get(String.valueOf(item)));
        if (mListener != null) mListener.onItemSelected(mCurrent, item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float top = mItemHeight * HALF;
        float bottom = top + mItemHeight;
        mPaint.setColor(mStyle.holoBorderColor);
        canvas.drawLine(0, top, getWidth(), top, mPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mPaint);
        if (mExtraText != null) {
            mPaint.setColor(mExtraColor);
            mPaint.setTextSize(mExtraSize);
            mPaint.setFakeBoldText(mExtraBold);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mExtraText, getWidth() / 2f + mExtraMargin, (top + bottom - fm.ascent - fm.descent) / 2f, mPaint);
        }
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /**
     * Text sizes in sp, colours as ARGB.
     */
    public static class WheelViewStyle {
        public int textSize = 16;
        public int textColor = Color.GRAY;
        public int selectedTextSize = 18;
        public int selectedTextColor = Color.BLACK;
        public int holoBorderColor = Color.LTGRAY;
    }
}
