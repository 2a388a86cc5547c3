/*
 * A stepper widget that inflates a layout with minus, plus and result text views and keeps an
 * integer count that starts at 1. Clicks on the two buttons go through onClick, which checks the
 * enabled flag and the bounds. updateCounterResult then moves the count by one, refreshes the text
 * and reports the old and new values to the listener. A positive maximum set through setCounterMax
 * blocks increments, and exceedingThreshold is called instead.
 */
package com.lc.aitatamaster.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lc.aitatamaster.R;

public class CounterView extends FrameLayout implements View.OnClickListener {

    private Context     mContext;
    private TextView    mResultTv;
    private boolean     mEnable;
    /**
     * Clicks never take this below 1, and SetCounterResult ignores values below 1.
     */
    private int         mResult       = 1;
    private int         mOriginCount  = 1;
    /**
     * -1 means no upper limit; setCounterMax only replaces it with a positive value.
     */
    private int         mCountMax     = -1;
    private CounterListener mListener;

    public CounterView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CounterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mEnable = true;

        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // the lookups below find them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_counter, this);
        TextView subTv = view.findViewById(R.id.tv_counter_sub);
        TextView addTv = view.findViewById(R.id.tv_counter_add);
        mResultTv = view.findViewById(R.id.tv_counter_result);

        subTv.setOnClickListener(this);
        addTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!mEnable) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_counter_sub:
                // At 1 a minus click does nothing and the listener is not called.
                if (mResult > 1) {
                    updateCounterResult(false);
                }
                break;
            case R.id.tv_counter_add:
                // With a max of 5 and a count of 5, plus reports exceedingThreshold instead of
                // going to 6; the >= also covers a count set above the max through
                // SetCounterResult.
                if (mCountMax != -1 && mResult >= mCountMax) {
                    if (mListener != null) {
                        mListener.exceedingThreshold();
                    }
                } else {
                    updateCounterResult(true);
                }
                break;
        }
    }

    public void setCounterMax(int counterMax) {
        if (counterMax > 0) {
            mCountMax = counterMax;
        }
    }

    private void updateCounterResult(boolean isAdd) {
        // The previous value is saved before the step so the listener receives both.
        mOriginCount = mResult;
        if (isAdd) {
            mResult += 1;
        } else {
            mResult -= 1;
        }
        mResultTv.setText(String.valueOf(mResult));

        if (mListener != null) {
            mListener.updateFinish(mOriginCount, mResult);
        }
    }

    public int getCounterResult() {
        return mResult;
    }

    /**
     * A non-positive result is ignored, but the text is still refreshed with the current count;
     * the listener is not notified here.
     */
    public void SetCounterResult(int result) {
        if (result > 0) {
            mResult = result;
        }
        mResultTv.setText(String.valueOf(mResult));
    }

    /**
     * When false, onClick returns early, so neither button changes the count or calls the
     * listener.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setListener(CounterListener listener) {
        mListener = listener;
    }

    public interface CounterListener {
        void updateFinish(int originCount, int result);
        void exceedingThreshold();
    }
}
