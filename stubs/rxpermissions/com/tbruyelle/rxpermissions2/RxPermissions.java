// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which no registry here serves.
// The app only builds one per screen and sets logging; it requests no permission through it.
package com.tbruyelle.rxpermissions2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Runtime permission helper bound to an activity or a fragment.
 */
public class RxPermissions {
    private boolean mLogging;

    public RxPermissions(FragmentActivity activity) {
    }

    public RxPermissions(Fragment fragment) {
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }
}
