// Stand-in for the Hyphenate chat SDK: its log, written to android.util.Log while EMClient's debug
// mode is on.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    private static boolean sDebug;

    /** Called by EMClient.setDebugMode. */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) Log.d(tag, msg);
    }
}
