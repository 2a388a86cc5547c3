/*
 * A comment box pinned to the bottom of the screen, built as a DialogFragment that wraps its own
 * full-width, dimmed Dialog around an EditText and a send label. onCreateDialog wires everything
 * and schedules the soft keyboard to open after a short delay, and onDismiss schedules a keyboard
 * toggle once the box closes. The send label's colour follows whether the field is empty, and text
 * that trims to nothing is never passed on. The context, hint and listener come only from the
 * three-argument constructor; the no-argument one leaves them null, so the context then falls back
 * to the host activity.
 */
package com.lc.aitatamaster.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.aitatamaster.R;

public class CommentInputDialog extends AppCompatDialogFragment {
    private Context mContext;

    private Dialog mInputDialog;

    private String mHintText;
    private TextView mSendTv;
    private EditText mInputEt;

    /**
     * Created in the constructor, it runs the delayed keyboard calls on the thread that built the
     * fragment.
     */
    private Handler mHandler;

    private SendBackListener mListener;

    public interface SendBackListener {
        void sendBack(String text);
    }

    /**
     * The framework uses this constructor to recreate the fragment; chaining to the other
     * constructor still creates the Handler, but the hint and listener stay null.
     */
    public CommentInputDialog() {
        this(null, null, null);
    }

    @SuppressLint("ValidFragment")
    public CommentInputDialog(Context context, String hintText, SendBackListener listener) {
        this.mContext = context;
        this.mHintText = hintText;
        this.mListener = listener;
        mHandler = new Handler();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated by the system, the dialog has no context given; it takes its activity's.
        if (mContext == null) mContext = getActivity();
        // 利用Dialog实现带EditText的自定义Dialog
        mInputDialog = new Dialog(mContext, R.style.BugDialog);
        mInputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_input, null);
        mInputDialog.setContentView(dialogView);

        // Unlike the other dialogs in this package, a tap outside closes this one.
        mInputDialog.setCanceledOnTouchOutside(true);
        Window window = mInputDialog.getWindow();
        if (null != window) {
            // 获取和mInputDialog关联的当前窗口的属性，从而设置它在屏幕中显示的位置
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM; // 设置对话框底部显示
            lp.alpha = 1f;// 设置对话框的透明度
            lp.dimAmount = 0.5f;// 设置背景变暗的程度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度填满全屏

            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        mSendTv = (TextView) dialogView.findViewById(R.id.tv_comment_send);
        mInputEt = (EditText) dialogView.findViewById(R.id.et_comment_input);
        // The hint is trimmed before display; a null or empty hint leaves the layout's own hint in
        // place.
        if (!TextUtils.isEmpty(mHintText)) {
            mInputEt.setHint(mHintText.trim());
        }

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, even a space, switches the label to the active colour, although
                // the click handler still rejects text that trims to empty.
                if (s.length() > 0) {
                    mSendTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorEFBF2D));
                } else {
                    mSendTv.setTextColor(ContextCompat.getColor(mContext, R.color.color767676));
                }
            }
        });

        mSendTv.setOnClickListener(v -> {
            // For example, input "  hi " is sent as "hi", while input "   " trims to empty, so
            // nothing is sent and the box stays open.
            String text = mInputEt.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                if (mListener != null) mListener.sendBack(text);
                // Dismissing the inner dialog reaches onDismiss below, which schedules the
                // keyboard to be hidden.
                mInputDialog.dismiss();
            }
        });

        // Focus is taken before the delayed call so that showSoftInput has a focused view to
        // attach the keyboard to.
        mInputEt.setFocusable(true);
        mInputEt.setFocusableInTouchMode(true);
        mInputEt.requestFocus();
        // 弹出键盘，延迟为了等待Dialog显示完全
        mHandler.postDelayed(() -> showSoftKeyboard(), 200);
        return mInputDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The 100 ms delay lets the window close first; toggleSoftInput flips the keyboard's
        // current state instead of forcing it closed.
        mHandler.postDelayed(() -> hideSoftKeyboard(), 100);
    }

    private void showSoftKeyboard() {
        // Uses the context chosen in onCreateDialog, so this method must only run after that
        // method has run.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(mInputEt, 0);
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.toggleSoftInput(0, 0);
        }
    }
}
