package com.lc.aitatamaster.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseApplication;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

public class ConfirmDialogThree extends Dialog {

    private GotoYinsi gotoYinsi;

    public void setGotoYinsi(GotoYinsi gotoYinsi) {
        this.gotoYinsi = gotoYinsi;
    }

    private String mContent;
    private String mTitle;
    private String mYesText;

    private OnNoConfirmListener mNoListener;

    private String mNoText;
    private Context mContext;
    private OnConfirmListener mListener;
    private String mTargetID = null;

    public ConfirmDialogThree(@NonNull Context context) {
        super(context, R.style.BugDialog);
        this.mContext = context;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public ConfirmDialogThree setContent(String content, String title, String yesText, String noText) {
        this.mContent = content;
        this.mTitle = title;
        this.mYesText = yesText;
        this.mNoText = noText;
        return this;
    }

    public void setTargetID(String targetID) {
        this.mTargetID = targetID;
    }

    public String getTargetID() {
        return mTargetID;
    }

    public ConfirmDialogThree setListener(OnConfirmListener listener) {
        this.mListener = listener;
        return this;
    }

    public void setNoListener(OnNoConfirmListener listener) {
        this.mNoListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.view_30_dp);
        // 获取屏幕宽度像素
        int widthPix = getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = widthPix - margin;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_two, null);
        setContentView(view, layoutParams);
        initView(view);
        //初始化一些属性
        TextView tvContent = findViewById(R.id.tv_confirm_content);
        TextView title = findViewById(R.id.tv_title);
        TextView titleNo = findViewById(R.id.tv_confirm_cancel);
        TextView titleYes = findViewById(R.id.tv_confirm_sure);
        TextView tvPrivacy = findViewById(R.id.tv_title_yisi);


        if (TextUtils.isEmpty(mContent)) {
            tvContent.setText("Tips");
        } else {

            title.setText(mTitle);
            titleNo.setText(mNoText);
            titleYes.setText(mYesText);
            tvContent.setText(mContent);
        }

        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoYinsi.gotoyinsi();
            }
        });


    }

    private void initView(View view) {
        final TextView tvConfirm = view.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = view.findViewById(R.id.tv_confirm_cancel);

        tvCancel.setOnClickListener(v -> {
            if (isShowing()) {
                this.dismiss();
                SharedPrefsUtil.putValue("isFirstRead", "");
                BaseApplication.getInstance().exitApplication();
                mNoListener.confirm();

            }
        });
        tvConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.confirm(mTargetID);
                mTargetID = null;
            }
            if (isShowing()) {
                this.dismiss();
            }
        });
    }


    public interface OnConfirmListener {
        void confirm(String targetID);
    }

    public interface OnNoConfirmListener {
        void confirm();
    }


    public interface GotoYinsi {
        void gotoyinsi();
    }

}
