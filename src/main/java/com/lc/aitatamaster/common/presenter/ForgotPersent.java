/*
 * Presenter for password reset. Three local checks on the phone number, the verification code and
 * the password pair report straight to the view. getVerification and forgetPassword call the
 * service and report through BaseObserver callbacks. forgetPassword itself validates nothing and
 * submits its arguments as given, so the checks must be run before it.
 */
package com.lc.aitatamaster.common.presenter;

import android.text.TextUtils;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.common.contract.ForgotContract;
import com.lc.aitatamaster.common.entity.ForgetResult;
import com.lc.aitatamaster.common.entity.GetCodeResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.utils.PhoneNumUtil;

import io.reactivex.disposables.Disposable;

public class ForgotPersent extends BasePresenter<ForgotContract.View> implements ForgotContract.Model {
    public ForgotPersent(ForgotContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getVerification(String mobile) {
        // Requests a code for the mobile via getForgetCode; the GetCodeResult goes to onSuccess,
        // and on error only msg reaches onFail while the code is dropped.
        mService.getForgetCode(mobile)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<GetCodeResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(GetCodeResult result) {
                        if (isViewAttached()) {
                            getView().onSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onFail(msg);
                    }
                });
    }

    /**
     * Not part of ForgotContract.Model. Null or empty on either side gives false before any
     * comparison, so two empty codes never match; otherwise exact equals decides, e.g. 1234 vs
     * 1234 true, 1234 vs 12345 false.
     */
    public void checkVerification(String verification, String checkCode) {
        if (TextUtils.isEmpty(verification) || TextUtils.isEmpty(checkCode)) {
            getView().onCheckVerification(false);
        } else if (verification.equals(checkCode)) {

            getView().onCheckVerification(true);
        } else{
            getView().onCheckVerification(false);
        }
    }

    @Override
    public void checkUsername(String username) {
        // First failure wins: empty, then fewer than 11 characters, then PhoneNumUtil, which is
        // skipped while Constant.ENVIRONMENT_IN_DEBUG is true. A 10-character input fails at the
        // length step, and in debug any 11+ character input passes. The short and invalid cases
        // share one message.
        if (TextUtils.isEmpty(username)) {

            getView().onCheckNameFail("请输入手机号");
        } else if (username.length() < 11) {
            getView().onCheckNameFail("请输入正确的手机号");
        } else if (!Constant.ENVIRONMENT_IN_DEBUG && !PhoneNumUtil.isPhoneNumberValid(username)) {
            getView().onCheckNameFail("请输入正确的手机号");
        } else {
            getView().onCheckNameSuccess();
        }
    }

    @Override
    public void forgetPassword(String mobile, String password, String confirmPassword) {

        mService.forgetCode(mobile,password, confirmPassword)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<ForgetResult>(mLoadingDialog) {

                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    // Lives in this per-request observer, so each forgetPassword call starts at 0;
                    // it is set only when an answer reaches an attached view, and onHandleError
                    // reports it.
                    private int status;
                    @Override
                    protected void onHandleSuccess(ForgetResult result) {
                        if (isViewAttached()) {
                            status=result.getStatus();

                            getView().onForgetSuccess(result);

                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onForgetFail(status, msg);
                    }
                });
    }

    @Override
    public void checkPassword(String password, String confirmPassword) {
        // Order: either empty, either under 6 or over 18 characters, then inequality. Because
        // length comes first, abc with abcd gets the length message, not the mismatch; abc123 with
        // abc124 fails only on mismatch.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            getView().onCheckPsdFail("请设置新密码");
        } else if (password.length() < 6 || confirmPassword.length() < 6) {
            getView().onCheckPsdFail("密码长度至少6位");
        } else if (password.length() > 18 || confirmPassword.length() > 18) {
            getView().onCheckPsdFail("密码长度至多18位");
        } else if (!password.equals(confirmPassword)) {
            getView().onCheckPsdFail("两次密码不一致");
        } else {
            getView().onCheckPsdSuccess();
        }
    }
}
