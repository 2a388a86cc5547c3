/*
 * Presenter for settings. getPush sends a user's push flag and getPushOut sends a registration id.
 * Each success goes to its own callback (onGetSuccess or onPutSuccess), and both failures go to
 * onGetFail(msg).
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.MineSetContract;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MineSetPresent extends BasePresenter<MineSetContract.View> implements MineSetContract.Model {

    public MineSetPresent(MineSetContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getPush(String userId, int ifPush) {
        // ifPush is forwarded as an int unchanged; this class does not define what its values
        // mean.
        mService.getChangePush(userId, ifPush)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onGetSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The error message is passed on and the code is dropped.
                        getView().onGetFail(msg);
                    }
                });
    }

    @Override
    public void getPushOut(String regId) {
        // Only the registration id is sent; no user id is part of this request.
        mService.getPushOut(regId)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        // Of the two requests here, only this one registers its disposable through
                        // addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onPutSuccess(result);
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
}
