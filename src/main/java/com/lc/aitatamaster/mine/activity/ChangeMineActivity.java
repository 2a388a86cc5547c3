/*
 * Changes either the account phone number or the password, chosen by the "type" extra ("phone" or
 * anything else). Both sections share one layout, and only the matching section is shown. A phone
 * change runs through the presenter's callbacks in a fixed order. The verification tap checks the
 * number, then onCheckNameSuccess requests an SMS code and starts the countdown. onGetSuccess
 * stores the code, and the Next tap then checks the name again and verifies the entered code
 * before getChange submits the number. A password change checks the fields and their lengths
 * locally before calling getChangePas. Either success sends the user to LoginActivity.
 */
package com.lc.aitatamaster.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.common.activity.LoginActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.ChangeMineContract;
import com.lc.aitatamaster.mine.entity.VfResult;
import com.lc.aitatamaster.mine.present.ChangeMinePresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.lc.aitatamaster.widget.timer.VerificationTimer;

/**
 * 修改手机号和密码
 */
public class ChangeMineActivity extends BaseActivity<ChangeMinePresent> implements ChangeMineContract.View {

    private TextView tvVf;
    private EditText etPhone;
    private EditText etVf;
    private EditText etOldPas;
    private EditText etNewPas;
    private EditText etTruePas;

    private String type;

    /**
     * Countdown shown on the verification button; built with 60 * 1000 and 1000, started by
     * sendVerification, stopped by onFinish and released in onDestroy.
     */
    private VerificationTimer mTimer;

    /**
     * The code returned by the server with the SMS request, kept as a string for comparison with
     * the user's input.
     */
    private String mVerifiedCode;
    /**
     * False while a code is being requested and true once one has been received; it decides what
     * onCheckNameSuccess does next.
     */
    private boolean mVerified = false;
    private boolean mVerifiedSuccess = false;

    /**
     * 1 once a code was issued for an unbound number, 2 otherwise; Next does nothing for the phone
     * flow until this is 1.
     */
    private int verifyStatus = 2;

    @Override
    public void onGetFail(String msg) {

    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout flBack = findViewById(R.id.fl_title_back);
        TextView tvTitle = findViewById(R.id.tv_title_text);
        TextView tvNext = findViewById(R.id.tv_next);
        tvVf = findViewById(R.id.tv_verification);
        etPhone = findViewById(R.id.et_phone);
        etVf = findViewById(R.id.et_vf);
        etOldPas = findViewById(R.id.et_old_pas);
        etNewPas = findViewById(R.id.et_new_pas);
        etTruePas = findViewById(R.id.et_true_pas);

        tvNext.setOnClickListener(this);
        tvVf.setOnClickListener(this);

        LinearLayout llPhone = findViewById(R.id.ll_change_phone);
        LinearLayout llPas = findViewById(R.id.ll_change_pas);

        type = getIntent().getStringExtra("type");

        if (type.equals("phone")) {
            tvTitle.setText("修改手机号");
            llPhone.setVisibility(View.VISIBLE);
            llPas.setVisibility(View.GONE);
        } else {
            tvTitle.setText("修改密码");
            llPhone.setVisibility(View.GONE);
            llPas.setVisibility(View.VISIBLE);
        }

        flBack.setOnClickListener(this);

        mTimer = new VerificationTimer(60 * 1000, 1000);

    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChangeMinePresent(this);
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verification:
                // Clearing the flag makes the following onCheckNameSuccess send a new code instead
                // of verifying the old one.
                mVerified = false;
                mPresenter.checkUsername(getEtContent(etPhone));
                break;
            case R.id.tv_next:
                if (type.equals("phone")) {
                    if (getEtContent(etPhone).equals("")) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    }

                    // Re-checks the number only after a code was issued and not yet verified.
                    // Because mVerified is then true, onCheckNameSuccess goes on to verify the
                    // code.
                    if (verifyStatus == 1 && !mVerifiedSuccess) {
                        mPresenter.checkUsername(getEtContent(etPhone));
                    }
                } else {
                    if (etOldPas.getText().toString().equals("") ||
                            etNewPas.getText().toString().equals("") ||
                            etTruePas.getText().toString().equals("")) {
                        Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show();
                    } else {
                        // Both new-password fields must be within Constant's minimum and maximum
                        // lengths. Whether the two match is left to the server, which reports a
                        // mismatch as status 3.
                        if (etNewPas.getText().toString().length() >= Constant.LENGTH_MIN_PASSWORD &&
                                etNewPas.getText().toString().length() <= Constant.LENGTH_MAX_PASSWORD &&
                                etTruePas.getText().toString().length() >= Constant.LENGTH_MIN_PASSWORD &&
                                etTruePas.getText().toString().length() <= Constant.LENGTH_MAX_PASSWORD) {
                            mPresenter.getChangePas(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),
                                    etOldPas.getText().toString(),
                                    etNewPas.getText().toString(),
                                    etTruePas.getText().toString());
                        } else {
                            Toast.makeText(this, "请输入新的6-18位密码", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckNameSuccess() {
        // The same callback serves two steps, and mVerified picks the step: true verifies the
        // entered code, false requests a new one.
        if (mVerified) {
            mPresenter.checkVerification(mVerifiedCode, getEtContent(etVf));
        } else {
            mPresenter.getVf(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),
                    etPhone.getText().toString());
            mTimer.sendVerification(ChangeMineActivity.this, tvVf);
        }
    }

    @Override
    public void onCheckVerification(boolean isSuccess) {
        if (isSuccess) {
            switchNextStep(mVerified);
            mVerifiedSuccess = true;
        } else {
            showToastShort(getString(R.string.text_verification_error));
            mVerifiedSuccess = false;
        }
    }

    /**
     * Compares the stored code with the input again before submitting the new number, and stops
     * the countdown once it is submitted.
     */
    private void switchNextStep(boolean mVerified) {
        if (mVerifiedCode.equals(etVf.getText().toString())) {
            //验证码正确，提交新手机号
            mPresenter.getChange(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),
                    etPhone.getText().toString());
            mTimer.onFinish();
            this.mVerified = mVerified;
        } else {
            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckNameFail(String error) {
        showToastShort(error);
    }

    @Override
    public void onGetSuccess(VfResult vfResult) {
        // Status 2 means the number is already bound, so the countdown is stopped and Next stays
        // inactive. Any other status stores the code and arms the verification step.
        if (vfResult.getStatus() == 2) {
            Toast.makeText(this, "手机号已被绑定", Toast.LENGTH_SHORT).show();
            mTimer.onFinish();
            verifyStatus = 2;
        } else {
            verifyStatus = 1;
            mVerifiedCode = vfResult.getData().getMsgcode() + "";
            mVerified = true;
        }
    }

    @Override
    public void onChangeSuccess(NullResult nullResult) {
        // Status 1 forces a new login with the changed number. Status 2 means another account
        // holds the number, and the screen stays open.
        if (nullResult.getStatus() == 1) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            jump2Target(this, LoginActivity.class);
            finish();
        } else if (nullResult.getStatus() == 2) {
            Toast.makeText(this, "新手机号已被绑定", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChangePasSuccess(NullResult nullResult) {
        // Status 2 means the old password is wrong and 3 means the two new entries differ; only 1
        // ends the screen and returns to login.
        if (nullResult.getStatus() == 2) {
            Toast.makeText(this, "原密码不正确", Toast.LENGTH_SHORT).show();
        } else if (nullResult.getStatus() == 3) {
            Toast.makeText(this, "两次不密码不一致", Toast.LENGTH_SHORT).show();
        } else if (nullResult.getStatus() == 1) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            jump2Target(this, LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown so it does not keep running after the screen is gone.
        mTimer.releaseTimer();
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_change;
    }

}
