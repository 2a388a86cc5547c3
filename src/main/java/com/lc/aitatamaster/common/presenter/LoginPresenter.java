/*
 * Presenter for login. checkUsername, checkVerification and checkFormat validate input locally and
 * answer the view at once. startLogin sends the credentials and reports through BaseObserver
 * callbacks. A state field shared with the request's observer carries the answer's status into the
 * failure callback.
 */
package com.lc.aitatamaster.common.presenter;

import android.text.TextUtils;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.common.contract.LoginContract;
import com.lc.aitatamaster.common.entity.LoginResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.utils.PhoneNumUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Model {

    public LoginPresenter(LoginContract.View view) {
        onViewAttached(view);
    }

    /**
     * Status from a successful answer to the current login request. It is 0 until one arrives.
     */
    private int state;

    @Override
    public void checkUsername(String username) {
        // Same three ordered checks as ForgotPersent.checkUsername: empty, under 11 characters,
        // then PhoneNumUtil unless Constant.ENVIRONMENT_IN_DEBUG is true. The last two share one
        // message.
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

    /**
     * Public on the presenter but not in LoginContract.Model. Empty or null on either side yields
     * false first, so two empty codes never match; otherwise only an exact equals yields true.
     */
    public void checkVerification(String verification, String checkCode) {
        if (TextUtils.isEmpty(verification) || TextUtils.isEmpty(checkCode)) {

            getView().onCheckVerification(false);
        } else if (verification.equals(checkCode)) {
            getView().onCheckVerification(true);
        } else {
            getView().onCheckVerification(false);
        }
    }

    @Override
    public void checkFormat(String userName, String passWord) {
        // First failure wins: empty name, empty password, PhoneNumUtil validity outside debug,
        // then a password length outside 6 to 18. There is no 11-character check here, so in debug
        // any non-empty name passes. A 5-character password fails, 18 passes, 19 fails.
        if (TextUtils.isEmpty(userName)) {
            getView().onCheckFormatFail("请输入用户名");
        } else if (TextUtils.isEmpty(passWord)) {
            getView().onCheckFormatFail("请输入密码");
        } else if (!Constant.ENVIRONMENT_IN_DEBUG && !PhoneNumUtil.isPhoneNumberValid(userName)) {
            getView().onCheckFormatFail("请输入合法用户名");
        } else if (passWord.length() < 6 || passWord.length() > 18) {
            getView().onCheckFormatFail("密码格式不正确");
        } else {
            getView().onCheckFormatSuccess();
        }

    }


    @Override
    public void startLogin(String userName, String passWord) {
        // Cleared before the request, so an error with no answer reports 0 rather than the status
        // of an earlier login.
        state = 0;
        // Credentials go to mService.startLogin as given; checkFormat is not called here.
        mService.startLogin(userName, passWord)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<LoginResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(LoginResult result) {
                        if (isViewAttached()) {
                            // Stored before notifying the view, so a failure while it handles
                            // this answer reports this value.
                            state = result.getStatus();
                            getView().onLoginSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Passes this request's stored status (0 if it had no answer) and msg.
                        getView().onLoginFail(state, msg);
                    }
                });
    }

    private RequestBody wrapRequestBody(String jsonString) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
    }
}
