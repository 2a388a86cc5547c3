package com.lc.aitatamaster.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Unit conversion and keyboard helpers.
 */
public class DensityUtil {

    /**
     * Hides the keyboard when a touch starts outside the focused EditText. The event is not
     * consumed.
     */
    public static void hideSoftInput(Activity activity, MotionEvent ev) {
        View v = activity.getCurrentFocus();
        if (ev.getAction() != MotionEvent.ACTION_DOWN || !(v instanceof EditText)) return;
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        if (ev.getX() < loc[0] || ev.getX() > loc[0] + v.getWidth()
                || ev.getY() < loc[1] || ev.getY() > loc[1] + v.getHeight()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
