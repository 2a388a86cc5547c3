package com.lc.aitatamaster.utils;

import android.util.Log;

import com.lc.aitatamaster.base.Constant;

/**
 * Debug log, written only when Constant.ENVIRONMENT_IN_DEBUG is set.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";
    private static boolean sEnabled;

    public static void init() {
        sEnabled = Constant.ENVIRONMENT_IN_DEBUG;
    }

    public static void d(String msg) {
        if (sEnabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (sEnabled) Log.i(TAG, String.valueOf(msg));
    }
}
