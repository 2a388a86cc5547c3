/*
 * Presenter for a profile tab that loads two independent things for one user: profile info
 * (MineInfoResult, sent to onGetInfo) and order figures (GetOrderResult, sent to onGetNumSuccess).
 * Neither call depends on the other, so they may be issued in either order. Neither one reports
 * errors to the view.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.mine.contract.MineFragmentContract;
import com.lc.aitatamaster.mine.entity.GetOrderResult;
import com.lc.aitatamaster.mine.entity.MineInfoResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MineFragmentPresent extends BasePresenter<MineFragmentContract.View> implements MineFragmentContract.Model {
    public MineFragmentPresent(MineFragmentContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String userId) {
        // This is the same request MinePresent.getInfo makes, but here the result is delivered
        // through onGetInfo.
        mService.getInfo(userId)
                .compose(new RxSchedulers<MineInfoResult>().compose())
                .subscribe(new BaseObserver<MineInfoResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(MineInfoResult result) {
                        if (isViewAttached())
                            getView().onGetInfo(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });

    }

    @Override
    public void getNum(String userId) {

        // The observer gets null instead of the shared mLoadingDialog that getInfo passes, so this
        // request is kept apart from the presenter's loading dialog.
        mService.getOrderNum(userId)
                .compose(new RxSchedulers<GetOrderResult>().compose())
                .subscribe(new BaseObserver<GetOrderResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(GetOrderResult result) {
                        if (isViewAttached())
                            getView().onGetNumSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    // A failure leaves the view with no onGetNumSuccess call and no error
                    // callback.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }
}
