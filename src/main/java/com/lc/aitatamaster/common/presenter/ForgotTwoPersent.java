/*
 * Has a single request: forgetPwd passes mobile, password and confirmation to mService.forgetCode
 * unchanged and checks none of them first. The ForgetResult is not read; the view gets an
 * argument-free onSuccess, or the error's msg through onFail.
 */
package com.lc.aitatamaster.common.presenter;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.common.contract.ForgotTwoContract;
import com.lc.aitatamaster.common.entity.ForgetResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * Second reset step. It uses the same forgetCode request as ForgotPersent.forgetPassword but reports
 * only success or a message.
 */
public class ForgotTwoPersent extends BasePresenter<ForgotTwoContract.View> implements ForgotTwoContract.Model {

    public ForgotTwoPersent(ForgotTwoContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void forgetPwd(String mobile, String password, String confirmPassword) {
        // Passes mLoadingDialog to the observer, as ForgotPersent.forgetPassword does.
        mService.forgetCode(mobile, password, confirmPassword).compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<ForgetResult>(mLoadingDialog) {

                    @Override
                    protected void onHandleSuccess(ForgetResult result) {
                        // Fires for any answer routed to onHandleSuccess, whatever status the
                        // ForgetResult carries.
                        getView().onSuccess();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The error code is dropped; only msg reaches the view.
                        getView().onFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }
                });
    }
}
