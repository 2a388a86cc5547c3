/*
 * A two-button dialog that shows a title, a message and two button labels, all supplied by the
 * caller. The constructor stores the four strings, and onCreate inflates the layout and fills them
 * in through initView, so the texts must be given before the dialog is first shown. The confirm
 * button calls the optional SelectorListener and then dismisses, while the cancel button only
 * dismisses.
 */
package com.lc.aitatamaster.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lc.aitatamaster.R;

public class ChooseDialog extends Dialog {
    private Context mContext;

    private SelectorListener mListener;

    private String tvTitleName;
    private String tvInfoName;
    private String tvBtnYes;
    private String tvBtnNo;

    public ChooseDialog(Context context,
                        String tvTitleName,
                        String tvInfoName,
                        String tvBtnYes,
                        String tvBtnNo) {
        // Neither the back key nor a tap outside closes it, so the dialog goes away only through
        // one of its two buttons.
        super(context, R.style.BugDialog);
        this.mContext = context;
        this.tvTitleName = tvTitleName;
        this.tvInfoName = tvInfoName;
        this.tvBtnYes = tvBtnYes;
        this.tvBtnNo = tvBtnNo;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so it can be chained onto the constructor; the listener is read at click time,
     * so it may be set at any point before the confirm tap.
     */
    public ChooseDialog setListener(SelectorListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose, null);
        setContentView(dialogView);
        initView(dialogView);
    }

    private void initView(View view) {
        TextView sureView = (TextView) view.findViewById(R.id.tv_selector_sure);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_selector_cancel);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_selector_title);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);

        // Null strings given to the constructor reach setText unchanged here.
        tvTitle.setText(tvTitleName);
        tvInfo.setText(tvInfoName);

        sureView.setText(tvBtnYes);
        cancelView.setText(tvBtnNo);

        cancelView.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

        // The listener runs before dismiss, so it has finished by the time the dialog closes, and
        // a cancel tap never reaches it.
        sureView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.selected();
            }

            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * The callback carries no data; it only signals that the confirm button was pressed.
     */
    public interface SelectorListener {
        void selected();
    }
}
