/*
 * Runs the forgot-password screen: the user enters a phone number, requests a code, types the code
 * and a new password twice, and the presenter submits the reset. Tapping the code button calls
 * checkUsername, and a passing name check calls back onCheckNameSuccess, which requests the code
 * and starts the timer; onSuccess then stores the returned code. Each next-step tap first checks
 * the typed code against that stored code, then the two passwords, then calls forgetPassword, with
 * each step driven by a presenter callback. The flags mVerified and mVerifiedSuccess carry
 * progress between these callbacks, so the code check must pass before a later tap goes straight
 * to the password check.
 */
package com.lc.aitatamaster.common.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.annotation.ExcludeView;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.common.contract.ForgotContract;
import com.lc.aitatamaster.common.entity.ForgetResult;
import com.lc.aitatamaster.common.entity.GetCodeResult;
import com.lc.aitatamaster.common.presenter.ForgotPersent;
import com.lc.aitatamaster.utils.AgentUtil;
import com.lc.aitatamaster.utils.DensityUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.lc.aitatamaster.widget.timer.VerificationTimer;

public class ForgotActivity extends BaseActivity<ForgotPersent> implements ForgotContract.View {

    private ImageView mStatusIvOne;
    private ImageView mStatusIv;
    private TextView mVerificationTv;
    private TextView mNextTv;
    private EditText mPas, mPasTrue, etVf;
    private VerificationTimer mTimer;
    private EditText mUsernameEt;
    private LinearLayout mUsernameLin;
    private LinearLayout mVerificationLin;

    /**
     * Code returned in onSuccess, kept as a string so checkVerification can compare it with what
     * the user typed; it stays null until a response with status 1 arrives.
     */
    private String mVerifiedCode;
    /**
     * Set once a code has been received; switchNextStep reads it to decide whether to go on to the
     * password check.
     */
    private boolean mVerified = false;
    /**
     * True after the typed code passed checkVerification, so later next-step taps skip the code
     * check and validate the passwords directly.
     */
    private boolean mVerifiedSuccess = false;
    /**
     * Whether the new-password field currently shows plain text; each toggle tap flips it.
     */
    private boolean mShowPasswordOne = false;
    private boolean mShowPassword = false;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        FrameLayout backLayout = findViewById(R.id.fl_title_back);
        TextView tv = findViewById(R.id.tv_title_text);
        mStatusIvOne = findViewById(R.id.iv_password_status_one);
        mStatusIv = findViewById(R.id.iv_password_status);
        mVerificationTv = findViewById(R.id.tv_verification);
        mNextTv = findViewById(R.id.tv_next_step);
        mUsernameEt = findViewById(R.id.et_username);
        mPas = findViewById(R.id.et_password_new);
        mPasTrue = findViewById(R.id.et_password_true);
        etVf = findViewById(R.id.et_password);
        mUsernameLin = findViewById(R.id.ll_input_username);
        mVerificationLin = findViewById(R.id.ll_input_verification);
        FrameLayout statusOne = findViewById(R.id.fl_password_status_one);
        FrameLayout status = findViewById(R.id.fl_password_status);
        statusOne.setOnClickListener(this);
        status.setOnClickListener(this);
        tv.setText(getText(R.string.text_forgot_password));
        // One timer serves the code button for the life of the screen and is released in
        // onDestroy.
        mTimer = new VerificationTimer(60000, 1000);


        backLayout.setOnClickListener(this);
        mVerificationTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);

        // Both password fields get the same watcher and space filter; setEditTextInhibitInputSpace
        // replaces any filters already set on the field.
        TextChangedListener.StringWatcher(mPas);
        setEditTextInhibitInputSpace(mPas);
        TextChangedListener.StringWatcher(mPasTrue);
        setEditTextInhibitInputSpace(mPasTrue);

    }

    @Override
    protected void createPresenter() {
        mPresenter = new ForgotPersent(this);
    }


    @ExcludeView(viewId = {R.id.fl_password_status_one,R.id.fl_password_status, R.id.fl_title_back})
    @Override
    public void onClick(View view) {
        // Clicks reach onAntiShakeClick only when AgentUtil.isValidClick returns true for this
        // view; the ids listed in ExcludeView are reachable through the annotation class passed
        // here.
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
            case R.id.fl_password_status:
                displayPassword(mShowPassword);
                break;
            case R.id.fl_password_status_one:
                displayPasswordOne(mShowPasswordOne);
                break;
            case R.id.tv_verification:
             //验证手机号

                mPresenter.checkUsername(mUsernameEt.getText().toString());
                break;
            case R.id.tv_next_step:
                // An empty phone field stops the flow before any check; otherwise the step taken
                // depends on whether the code has already passed.
                if(mUsernameEt.getText().toString().equals("")){
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else {
                    if(mVerifiedSuccess){
                        mPresenter.checkPassword(getEtContent(mPas),getEtContent(mPasTrue));
                    }else{
                        // The stored code and the typed one go to the presenter, whose answer
                        // arrives in onCheckVerification.
                        mPresenter.checkVerification(mVerifiedCode,getEtContent(etVf));
                    }

                }

                break;
        }
    }

    /**
     * Takes the current visibility and inverts it: true masks the field and shows the normal icon,
     * false reveals the text and shows the display icon, and then the flag is flipped to match.
     */
    private void displayPasswordOne(boolean showPassword) {
        if (showPassword) {
            mStatusIvOne.setImageResource(R.drawable.ic_password_normal);
            mPas.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mStatusIvOne.setImageResource(R.drawable.ic_password_display);
            mPas.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        mPas.setSelection(mPas.getText().length());
        mShowPasswordOne = !showPassword;
    }

    private void displayPassword(boolean showPassword) {
        if (showPassword) {
            mStatusIv.setImageResource(R.drawable.ic_password_normal);
            mPasTrue.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mStatusIv.setImageResource(R.drawable.ic_password_display);
            mPasTrue.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mPasTrue.setSelection(mPasTrue.getText().length());
        mShowPassword = !showPassword;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the keyboard based on the touch, then still hands the event to normal dispatch so
        // the views receive it.
        DensityUtil.hideSoftInput(this,event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and then the timer created in initContentChildView is
        // released.
        mTimer.releaseTimer();
    }

    @Override
    public void onSuccess(GetCodeResult result) {
        // Status 1 stores the code, marks it received and restarts the countdown on the code
        // button. Statuses 2 and 3 show a message and end the countdown started in
        // onCheckNameSuccess. Any other status does nothing.
        if(result.getStatus()==1){
            mVerifiedCode = String.valueOf(result.getData().getMsgcode());
            mVerified = true;
            mTimer.sendVerification(this,mVerificationTv);
        }else if(result.getStatus()==2){
            Toast.makeText(this, "手机号不存在", Toast.LENGTH_SHORT).show();
            mTimer.onFinish();
        }else if(result.getStatus()==3){
            Toast.makeText(this, "手机号已被禁用", Toast.LENGTH_SHORT).show();
            mTimer.onFinish();
        }

    }

    @Override
    public void onCheckVerification(boolean success) {
        if(success){
            // switchNextStep runs before mVerifiedSuccess is set, so with a received code it
            // triggers checkPassword in the same tap.
            switchNextStep(mVerified);
            mVerifiedSuccess = true;
        }else{
            // An empty entry and a wrong entry get different messages, and the flag is cleared so
            // the next tap repeats the code check.
            if(TextUtils.isEmpty(getEtContent(etVf))){
                showToastShort(getString(R.string.text_verification_empty));
            }else {
                showToastShort(getString(R.string.text_verification_error));
            }
            mVerifiedSuccess = false;
        }

    }

    @Override
    public void onCheckNameSuccess() {
        // The code request and the countdown start together, so the countdown begins without
        // waiting for the server's answer.
        mPresenter.getVerification(mUsernameEt.getText().toString());
        mTimer.sendVerification(this,mVerificationTv);
    }

    @Override
    public void onCheckNameFail(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Without a received code, only a prompt is shown; either way the countdown ends and mVerified
     * is rewritten with the passed value.
     */
    private void switchNextStep(boolean verified) {

            if (verified) {
                mPresenter.checkPassword(getEtContent(mPas),getEtContent(mPasTrue));

            } else {
                Toast.makeText(this, "获取验证码", Toast.LENGTH_SHORT).show();
            }
            mTimer.onFinish();
            this.mVerified = verified;

    }

    @Override
    public void onCheckPsdSuccess() {
        // Both password entries are sent as typed; the result comes back through onForgetSuccess
        // or onForgetFail.
        mPresenter.forgetPassword(mUsernameEt.getText().toString(),mPas.getText().toString(),mPasTrue.getText().toString());
        mTimer.onFinish();
    }

    @Override
    public void onCheckPsdFail(String error) {
        showToastShort(error);
    }

    @Override
    public void onForgetSuccess(ForgetResult result) {
        // Only status 1 closes the screen. Statuses 2, 3 and 4 show a message and leave the user
        // on the form, and other values are ignored.
        if(result.getStatus() == 2){
            Toast.makeText(this, "手机号不存在", Toast.LENGTH_SHORT).show();

        }else if(result.getStatus() == 3){
            Toast.makeText(this, "手机号已被禁用", Toast.LENGTH_SHORT).show();

        }else if(result.getStatus() == 4){
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
        }else if(result.getStatus()==1){
            finish();
        }
    }

    @Override
    public void onFail(String error) {
        showToastShort(error);
        // A failed request also ends the countdown on the code button.
        mTimer.onFinish();
    }

    @Override
    public void onForgetFail(int error, String msg) {
        // Shows the message from the failed reset request.
        showToastShort(msg);
    }

    /**
     * Installs a filter that rejects inserted text equal to a single space by returning an empty
     * replacement; returning null keeps any other input unchanged, so a pasted "a b" passes
     * because its source is not exactly one space.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" "))
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

}
