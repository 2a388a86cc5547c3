/*
 * A dialog that lets the user pick one of two genders from a RadioGroup and reports the choice as
 * its display string. The checked-change listener set in onCreate keeps the latest pick in
 * mSelectedResult, and the confirm button passes that value to the SelectorListener before
 * dismissing. If nothing was picked, confirm reports the male string as the default. Back key and
 * outside taps are disabled, so only the two buttons close the dialog.
 */
package com.lc.aitatamaster.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lc.aitatamaster.R;

public class GenderDialog extends Dialog {
    private Context mContext;

    private SelectorListener mListener;

    /**
     * Holds the label text from string resources, not the radio ID, so callers receive a display
     * string.
     */
    private String mSelectedResult;

    public interface SelectorListener {
        void selected(String result);
    }

    public GenderDialog(@NonNull Context context) {
        super(context, R.style.BugDialog);
        this.mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public GenderDialog setListener(SelectorListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_selector_gender, null);
        setContentView(dialogView);
        initView(dialogView);

        // The group is looked up through the dialog after setContentView has attached the layout.
        RadioGroup genderGroup = (RadioGroup) findViewById(R.id.ll_selector_axle);

        // Only the two known IDs change the result; any other ID leaves the previous value in
        // place.
        genderGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_selector_male:
                    mSelectedResult = mContext.getString(R.string.text_view_selector_male);
                    break;
                case R.id.rb_selector_female:
                    mSelectedResult = mContext.getString(R.string.text_view_selector_female);
                    break;
            }
        });
    }

    private void initView(View view) {
        TextView sureView = (TextView) view.findViewById(R.id.tv_selector_sure);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_selector_cancel);

        cancelView.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

        sureView.setOnClickListener(v -> {
            if (mListener != null) {
                // The default is written back into the field, so a later confirm on the same
                // instance reports it as well; this happens only when a listener is set.
                if (TextUtils.isEmpty(mSelectedResult)) {
                    mSelectedResult = mContext.getString(R.string.text_view_selector_male);
                }
                mListener.selected(mSelectedResult);
            }

            if (isShowing()) {
                dismiss();
            }
        });
    }
}
