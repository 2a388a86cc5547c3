/*
 * Second step of a password reset: it receives a phone number and a code as intent extras,
 * collects a new password twice and asks the presenter to reset. The next-step button checks
 * locally that the first field is non-empty and that both fields match before calling forgetPwd.
 * The presenter answers through onSuccess, which closes the screen, or onFail, which shows the
 * error.
 */
package com.lc.aitatamaster.common.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.annotation.ExcludeView;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.common.contract.ForgotTwoContract;
import com.lc.aitatamaster.common.presenter.ForgotTwoPersent;
import com.lc.aitatamaster.utils.AgentUtil;
import com.lc.aitatamaster.utils.DensityUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.lc.aitatamaster.widget.timer.VerificationTimer;

public class ForgotTwoActivity extends BaseActivity<ForgotTwoPersent> implements ForgotTwoContract.View {

    private TextView mVerificationTv;
    private TextView mNextTv;
    private EditText etPassWord, etPassTrue;
    private VerificationTimer mTimer;
    private EditText mUsernameEt;
    private LinearLayout mUsernameLin;
    private LinearLayout mVerificationLin;
    private String vf, phone;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_forgot_two;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        // getStringExtra returns null for an extra the launching intent did not set; both values
        // are passed to forgetPwd unchanged.
        vf = getIntent().getStringExtra("vf");
        phone = getIntent().getStringExtra("phone");
        FrameLayout backLayout = findViewById(R.id.fl_title_back);
        TextView tv = findViewById(R.id.tv_title_text);
        etPassWord = findViewById(R.id.et_password);
        etPassTrue = findViewById(R.id.et_password_true);
        mNextTv = findViewById(R.id.tv_next_step);
        tv.setText(getText(R.string.text_forgot_password));
        backLayout.setOnClickListener(this);
        mNextTv.setOnClickListener(this);

    }

    @Override
    protected void createPresenter() {
        mPresenter = new ForgotTwoPersent(this);
    }


    @ExcludeView(viewId = {R.id.fl_title_back})
    @Override
    public void onClick(View view) {
        if (AgentUtil.isValidClick(view, this, ExcludeView.class)) {
            onAntiShakeClick(view);
        }
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_next_step:
                // The match is an exact string comparison, so "abc" and "abc " count as different;
                // only when they match is the confirmation text sent together with the phone and
                // code.
                if (etPassWord.length() > 0) {
                    if (etPassWord.getText().toString().equals(etPassTrue.getText().toString())) {
                        mPresenter.forgetPwd(phone, etPassTrue.getText().toString(), vf);
                    } else {
                        Toast.makeText(this, "请输入相同的密码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Keyboard hiding runs before normal dispatch, so taps still reach the views.
        DensityUtil.hideSoftInput(this,event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the timer is never created on this screen
        if (mTimer != null) {
            mTimer.releaseTimer();
        }
    }

    @Override
    public void onSuccess() {
        // A successful reset closes this screen; nothing is returned to the caller.
        finish();
    }

    @Override
    public void onFail(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
