/*
 * A two-button dialog that asks the user to confirm an action on a target identified by an
 * optional string ID. Callers set the message and listener through chained setters, and the ID
 * through setTargetID, before the dialog is shown. onCreate sizes the content, wires the buttons
 * and fills in the message, falling back to a fixed default text when no message was set. On
 * confirm, the listener receives the stored ID, which is then cleared so a reused dialog does not
 * hand over the same ID again.
 */
package com.lc.aitatamaster.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.aitatamaster.R;

public class ConfirmDialog extends Dialog {
    private Context mContext;

    private OnConfirmListener mListener;

    private String mContent;
    /**
     * Kept until confirm; null means either that no target was set or that the last one was
     * already passed to the listener.
     */
    private String mTargetID = null;

    public interface OnConfirmListener {
        void confirm(String targetId);
    }

    /**
     * Back key and outside taps are disabled, so only the two buttons close it.
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.BugDialog);
        this.mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The message is read only in onCreate, which a Dialog runs once, so changing it after the
     * first show does not update the text on screen.
     */
    public ConfirmDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public void setTargetID(String id) {
        this.mTargetID = id;
    }

    public String getTargetID() {
        return mTargetID;
    }

    public ConfirmDialog setListener(OnConfirmListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout.LayoutParams dialogParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The width is the screen width minus a margin dimension; for example, a 1080 px screen
        // with a 90 px margin gives a 990 px wide content area.
        dialogParams.width =
                getContext().getResources().getDisplayMetrics().widthPixels
                        - getContext().getResources().getDimensionPixelSize(R.dimen.view_30_dp);

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);
        // Passing the params with the view applies the computed width to the content.
        setContentView(dialogView, dialogParams);
        initView(dialogView);

        // The view is found through the dialog, which works only after setContentView has attached
        // the layout.
        TextView contentTv = (TextView) findViewById(R.id.tv_confirm_content);
        if (TextUtils.isEmpty(mContent)) {
            contentTv.setText("是否删除聊天记录");
        } else {
            contentTv.setText(mContent);
        }
    }

    private void initView(View view) {
        TextView sureView = (TextView) view.findViewById(R.id.tv_confirm_sure);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_confirm_cancel);

        cancelView.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

        sureView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.confirm(mTargetID);
                // The ID is cleared only when a listener received it; with no listener set, it
                // stays for the next confirm.
                mTargetID = null;
            }

            if (isShowing()) {
                dismiss();
            }
        });
    }
}
