package com.lc.aitatamaster.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lc.aitatamaster.R;

/**
 * Modal progress dialog shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Ends the dialog after a success; a non-empty msg is shown as a toast.
     */
    public void dismissWithSuccess(String msg) {
        end(msg);
    }

    /**
     * Ends the dialog after a failure; a non-empty msg is shown as a toast.
     */
    public void dismissWithFailure(String msg) {
        end(msg);
    }

    private void end(String msg) {
        if (!TextUtils.isEmpty(msg)) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        if (isShowing()) dismiss();
    }

    public static class Builder {
        private final Context mContext;

        Builder(Context context) {
            mContext = context;
        }

        public LoadingDialog create() {
            return new LoadingDialog(mContext);
        }
    }
}
