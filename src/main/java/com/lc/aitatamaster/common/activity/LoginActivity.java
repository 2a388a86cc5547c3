/*
 * Shows a sign-in form, sends the username and password to LoginPresenter for a format check and
 * then a login request, and acts on the results it reports back. A result with status 1 saves the
 * user info and signs in to the Hyphenate chat client with the returned uuid credentials. It then
 * opens DispatchActivity, and it does so even when the chat sign-in fails. Every click on the
 * form's views passes through onClick's filter before onAntiShakeClick handles it. Two back
 * presses within Constant.confirmTime send the app to the home screen without finishing this
 * activity.
 */
package com.lc.aitatamaster.common.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.annotation.ExcludeView;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.common.contract.LoginContract;
import com.lc.aitatamaster.common.entity.GetCodeResult;
import com.lc.aitatamaster.common.entity.LoginResult;
import com.lc.aitatamaster.common.presenter.LoginPresenter;
import com.lc.aitatamaster.huanxintrue.CustomUserProvider;
import com.lc.aitatamaster.utils.AgentUtil;
import com.lc.aitatamaster.utils.DensityUtil;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Form inputs; their text is read again on each login tap, so nothing typed is cached in
     * fields.
     */
    private EditText mUserNameEt, mPasswordEt;
    private ImageView mStatusIv;
    /**
     * True while the password is shown as plain text; displayPassword flips it after each change.
     */
    private boolean mShowPassword = false;

    /**
     * Time of the last back press that showed the exit hint; onKeyDown compares the next press
     * against it.
     */
    private long mExitTime;
    private String mUsername;
    private TextView tvPasTitle;
    private TextView tvType;
    private boolean isTel = true;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        mUserNameEt = findViewById(R.id.et_username);
        mPasswordEt = findViewById(R.id.et_password);
        ImageView userNameClearIv = findViewById(R.id.iv_clear_username);
        FrameLayout passwordStatusFl = findViewById(R.id.fl_password_status);
        mStatusIv = findViewById(R.id.iv_password_status);
        TextView agreementOne = findViewById(R.id.tv_agreement_one);
        TextView agreementTwo = findViewById(R.id.tv_agreement_two);
        TextView login = findViewById(R.id.tv_login);
        TextView forgotPassword = findViewById(R.id.tv_forgot_password);
        tvPasTitle = findViewById(R.id.tv_pas_title);
        tvType = findViewById(R.id.tv_type);

        // All six views use this activity as listener, so each tap goes through onClick and then
        // the id switch in onAntiShakeClick.
        userNameClearIv.setOnClickListener(this);
        passwordStatusFl.setOnClickListener(this);
        login.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        agreementOne.setOnClickListener(this);
        agreementTwo.setOnClickListener(this);


    }

    @Override
    protected void createPresenter() {
        // The presenter gets this view so it can call the onCheck and onLogin methods below.
        mPresenter = new LoginPresenter(this);
    }


    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_username:
                mUserNameEt.setText("");
                break;
            case R.id.fl_password_status://密码显示或隐藏
                // Passes the current state; displayPassword inverts the flag itself afterwards.
                displayPassword(mShowPassword);
                break;
            case R.id.tv_login:
                // First step of a two-step flow: the presenter answers with onCheckFormatSuccess
                // or onCheckFormatFail, and only success sends the login request.
                mPresenter.checkFormat(getEtContent(mUserNameEt), getEtContent(mPasswordEt));
                break;
            case R.id.tv_forgot_password:
                jump2Target(this, ForgotActivity.class);
                break;
            case R.id.tv_agreement_one:
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                // WebActivity picks the page from this extra: "yonghu" gives the user agreement
                // page, "yinsi" below gives the privacy policy.
                intent.putExtra("type", "yonghu");
                startActivity(intent);
                break;
            case R.id.tv_agreement_two:
                Intent intent2 = new Intent(LoginActivity.this, WebActivity.class);
                intent2.putExtra("type", "yinsi");
                startActivity(intent2);
                break;
        }

    }

    @Override
    public void onCheckFormatSuccess() {
        // Sends the raw field text to the presenter; its answer arrives in onLoginSuccess or
        // onLoginFail.
        mPresenter.startLogin(mUserNameEt.getText().toString(), mPasswordEt.getText().toString());
    }

    @Override
    public void onCheckFormatFail(String tipMsg) {
        // Shows the presenter's reason; no request is sent.
        showToastShort(tipMsg);
    }

    @Override
    public void onCheckNameSuccess() {

    }

    @Override
    public void onCheckNameFail(String message) {

    }

    @Override
    public void onCheckVerification(boolean isSuccess) {

    }

    @Override
    public void onLoginSuccess(final LoginResult result) {
        // Only status 1 signs in. Statuses 2 to 4 toast a wrong password, a disabled account or an
        // unknown phone number, and any other status does nothing visible.
        if (result.getStatus() == 1) {
            // User info is stored before the chat sign-in starts, so it stays saved whether that
            // sign-in succeeds or not.
            SharedPrefsUtil.putUserInfo(result);
            EMClient.getInstance().login(result.getData().getUuid(), result.getData().getUuid_password(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Loads groups and conversations, then registers the uuid, counselor name and
                    // avatar as the profile EaseUI shows, all before leaving the screen.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    CustomUserProvider userProvider = CustomUserProvider.getInstance();
                    userProvider.setUser(result.getData().getUuid(), result.getData().getCounselor_name(), result.getData().getCounselor_avatar());
                    EaseUI.getInstance().setUserProfileProvider(userProvider);
                    jump2Target(LoginActivity.this, DispatchActivity.class);
                    finish();
                }

                @Override
                public void onError(int code, String message) {
                    // A failed chat sign-in still enters the app, but without the group,
                    // conversation or profile setup done in onSuccess.
                    jump2Target(LoginActivity.this, DispatchActivity.class);
                    finish();
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });

        } else if (result.getStatus() == 2) {
            Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 3) {
            Toast.makeText(this, "账号已禁用", Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 4) {
            Toast.makeText(this, "手机号不存在", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginFail(int tipCode, String msg) {
        // Code 1 enters the app without a chat login. Codes 2–4 match the statuses in
        // onLoginSuccess, and other codes show the error message.
        if (tipCode == 1) {
            jump2Target(LoginActivity.this, DispatchActivity.class);
            finish();
        } else if (tipCode == 2) {
            Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
        } else if (tipCode == 3) {
            Toast.makeText(this, "账号已禁用", Toast.LENGTH_SHORT).show();
        } else if (tipCode == 4) {
            Toast.makeText(this, "手机号不存在", Toast.LENGTH_SHORT).show();

        } else {
            showToastShort(msg);
        }

    }

    @Override
    public void getVerificationSuccess(GetCodeResult getCodeResult) {

    }

    @Override
    public void getVerificationFail(String tipMsg) {

    }

    @Override
    @ExcludeView(viewId = R.id.smsv_service_pick)
    public void onClick(View v) {
        // Clicks that AgentUtil.isValidClick rejects stop here; it is given this method's
        // ExcludeView annotation, which names smsv_service_pick.
        if (!AgentUtil.isValidClick(v, this, ExcludeView.class)) {
            return;
        }
        this.onAntiShakeClick(v);
    }

    //点击非编辑框,隐藏输入盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is still passed on below, so the tapped view receives it after the keyboard
        // check.
        DensityUtil.hideSoftInput(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 密码显示或隐藏
     */
    private void displayPassword(boolean showPassword) {
        // True means the password is visible now, so it is masked again. With the flag starting
        // false, the first tap unmasks it and shows the display icon, and the second masks it.
        if (showPassword) {
            mStatusIv.setImageResource(R.drawable.ic_password_normal);
            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mStatusIv.setImageResource(R.drawable.ic_password_display);
            mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Keeps the cursor after the last character once the transformation changes.
        mPasswordEt.setSelection(mPasswordEt.getText().length());
        mShowPassword = !showPassword;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example with a confirmTime of 2000 ms: a press at 10,000 ms shows the hint and
            // records that time, and a press at 11,500 ms is only 1,500 ms later, not over 2,000,
            // so it goes home.
            if (System.currentTimeMillis() - mExitTime > Constant.confirmTime) {
                Toast.makeText(this, "再按一次回到桌面", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Starting the home category in a new task puts the app in the background instead
                // of finishing this screen.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            // Back is consumed in both branches, so the default back handling never runs here.
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is swallowed with no action.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
