/*
 * Presenter for account changes: requesting a verification code, changing the phone number and
 * changing the password, plus two checks that run locally. The three network methods each send
 * success to their own callback but share one failure path, onGetFail(msg), with the error code
 * dropped. checkUsername and checkVerification make no request; they answer synchronously through
 * the view before returning.
 */
package com.lc.aitatamaster.mine.present;

import android.text.TextUtils;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.ChangeMineContract;
import com.lc.aitatamaster.mine.entity.VfResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.utils.PhoneNumUtil;

import io.reactivex.disposables.Disposable;

public class ChangeMinePresent extends BasePresenter<ChangeMineContract.View> implements ChangeMineContract.Model {

    public ChangeMinePresent(ChangeMineContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getVf(String userId, String mobile) {
        // Asks the server for a verification code for the given mobile number; the VfResult goes
        // to onGetSuccess.
        mService.getChangeTelVf(userId, mobile)
                .compose(new RxSchedulers<VfResult>().compose())
                .subscribe(new BaseObserver<VfResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(VfResult result) {
                        if (isViewAttached())
                            getView().onGetSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                        // Only the message text reaches the view; the numeric code is discarded.
                        getView().onGetFail(msg);
                    }
                });
    }

    @Override
    public void getChange(String userId, String mobile) {
        // Submits the new mobile number; success goes to onChangeSuccess rather than onGetSuccess,
        // so the view can tell this reply apart from getVf's.
        mService.getChangeTel(userId, mobile)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onChangeSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                        getView().onGetFail(msg);
                    }
                });
    }

    @Override
    public void getChangePas(String userId, String oldPassword, String newPassword, String repassword) {
        // All three password strings are sent as given. Nothing here checks that newPassword
        // equals repassword, so that comparison rests with the caller or the server.
        mService.getChangePas(userId, oldPassword, newPassword, repassword)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onChangePasSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                        getView().onGetFail(msg);
                    }
                });
    }

    @Override
    public void checkUsername(String phone) {
        // The checks run in order: empty input, then length, then format. For example, "1380013"
        // (7 characters) fails at the length check, so PhoneNumUtil is never consulted.
        if (TextUtils.isEmpty(phone)) {
            getView().onCheckNameFail("请输入手机号");
        } else if (phone.length() < 11) {
            // Only inputs shorter than 11 characters are rejected here; longer inputs go on to the
            // next check. This branch and the next send the same message.
            getView().onCheckNameFail("请输入正确的手机号");
        } else if (!Constant.ENVIRONMENT_IN_DEBUG && !PhoneNumUtil.isPhoneNumberValid(phone)) {
            getView().onCheckNameFail("请输入正确的手机号");
        } else {
            getView().onCheckNameSuccess();
        }
    }

    /**
     * 验证验证码
     *
     * @param sentCode
     * @param enteredCode
     */
    @Override
    public void checkVerification(String sentCode, String enteredCode) {
        // Empty or null input on either side is rejected before equals runs, so sentCode is never
        // dereferenced when null. For example, sentCode "4821" with enteredCode "4821" gives true,
        // while "4821" against "4812" gives false.
        if (TextUtils.isEmpty(sentCode) || TextUtils.isEmpty(enteredCode)) {
            //异常走错误界面
            getView().onCheckVerification(false);
        } else if (sentCode.equals(enteredCode)) {
            getView().onCheckVerification(true);
        } else {
            getView().onCheckVerification(false);
        }

    }
}
