/*
 * Fetches a user's take information and saves payout details (real name, ID card, bank card
 * number, bank, Alipay and WeChat account) through the shared mService. Both methods follow one
 * path: build the request, apply the RxSchedulers transformer, and subscribe a BaseObserver
 * created with mLoadingDialog. On success the result goes to the attached view's matching
 * callback, onGetInfo or onSave. The constructor hands the view to onViewAttached, so an instance
 * has its view before any request is made.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.MineTakeInfoContract;
import com.lc.aitatamaster.mine.entity.MineTakeInfoResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MineTakeInfoPresent extends BasePresenter<MineTakeInfoContract.View> implements MineTakeInfoContract.Model {

    public MineTakeInfoPresent(MineTakeInfoContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String userId) {
        // The MineTakeInfoResult is forwarded as received, with no checks or changes here.
        mService.getTakeInfo(userId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MineTakeInfoResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(MineTakeInfoResult bean) {
                        // If isViewAttached reports false when the response arrives, the result is
                        // dropped and nothing else happens.
                        if (isViewAttached()){
                            getView().onGetInfo(bean);
                        }
                    }

                    // The error, prepare and complete hooks have empty bodies, so a failed request
                    // produces no view callback and its Disposable is not kept by this presenter.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void getSave(String userId, String realName, String idCard, String bankCardNumber, String bank, String alipayAccount, String wechatAccount) {
        // All seven arguments are Strings passed by position, so their order must keep matching
        // getSave, since a swap would still compile. The NullResult reply only tells onSave that
        // the save finished.
        mService.getSave(userId, realName, idCard, bankCardNumber, bank, alipayAccount, wechatAccount)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(NullResult bean) {
                        if (isViewAttached()){
                            getView().onSave(bean);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
}
