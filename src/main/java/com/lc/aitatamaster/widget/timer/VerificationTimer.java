/*
 * Runs a verification-code countdown that either writes the remaining seconds into a bound
 * TextView or hands them to a listener when one is set. Call sendVerification or
 * sendVerificationOne before the countdown starts: they store the context and view, make the view
 * unclickable and start the timer. Without a listener, onTick and onFinish use that stored view.
 * onFinish makes it clickable again and shows the get-code text. releaseTimer drops the listener
 * and cancels the timer.
 */
package com.lc.aitatamaster.widget.timer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lc.aitatamaster.R;

/**
 * Description: 验证码倒计时
 */

public class VerificationTimer extends CountDownTimer {

    /** 倒计时监听器 */
    private CountDownListener mListener;
    /** 秒数 */
    private int mStartSecond;
    /** 控制 TextView */
    private TextView mVerificationTv;
    /** 上下文 */
    private Context mContext;
    /** 发送样式 */
    private int sendStyle = 0;

    public VerificationTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // Starts as the number of ticks, e.g. 60000 / 1000 = 60; this equals seconds only when the
        // interval is 1000 ms.
        mStartSecond = (int) (millisInFuture / countDownInterval);
    }

    public void addCountDownListener(CountDownListener listener) {
        mListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to whole seconds, then subtracts one, e.g. 59990 ms rounds to 60 and shows 59.
        mStartSecond = (int) (Math.round(millisUntilFinished / 1000.0) - 1);
        if (mListener == null) {
            mVerificationTv.setText("倒计时" + mStartSecond + "秒");
        } else {
            mListener.turn(mStartSecond);
        }
    }

    @Override
    public void onFinish() {
        if (mListener == null) {
            cancel();
            mVerificationTv.setClickable(true);
            // Only style 0 changed the background when sending, so only that style restores the
            // normal one.
            if (sendStyle == 0) {
                mVerificationTv.setBackground(mContext.getDrawable(R.drawable.bg_shape_verification_normal));
            }
            mVerificationTv.setText(R.string.text_verification_get);
        } else {
            mListener.stop();
        }
    }

    @SuppressLint("SetTextI18n")
    public void sendVerification(Context context, TextView tv) {
        mContext = context;
        mVerificationTv = tv;
        sendStyle = 0;
        mVerificationTv.setClickable(false);
        mVerificationTv.setBackground(context.getDrawable(R.drawable.bg_shape_verification_send));
        start();
    }

    @SuppressLint("SetTextI18n")
    public void sendVerificationOne(Context context, TextView tv) {
        mContext = context;
        mVerificationTv = tv;
        sendStyle = 1;
        mVerificationTv.setClickable(false);
        start();
    }

    public void releaseTimer() {
        if (mListener != null)
            mListener = null;

        cancel();
    }

    /**
     * When a listener is set, it replaces every change to the view: turn gets each tick's seconds
     * and stop gets the finish.
     */
    public interface CountDownListener {
        /**
         * 结束倒计时
         */
        void stop();

        /**
         * 倒计时流转
         *
         * @param time 展示时长
         */
        void turn(int time);
    }
}
