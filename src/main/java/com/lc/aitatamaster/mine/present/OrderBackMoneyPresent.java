/*
 * Loads a user's order list filtered by an int status, and fetches further pages. getList is the
 * first load and reports onGetListSuccess or onGetFail. getListMore takes a page number and
 * reports onSuccess or onFail. This lets the view tell a first-load result from a next-page
 * result. Both use mService, the RxSchedulers transformer and a BaseObserver with mLoadingDialog.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.mine.contract.OrderBackMoneyContract;
import com.lc.aitatamaster.mine.entity.OrderBackResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class OrderBackMoneyPresent extends BasePresenter<OrderBackMoneyContract.View> implements OrderBackMoneyContract.Model {

    public OrderBackMoneyPresent(OrderBackMoneyContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getList(String userId, int status) {
        // The first load sends no page number; only getListMore passes one. The status int goes
        // through as given.
        mService.getOrderBackList(userId, status)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<OrderBackResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(OrderBackResult bean) {
                        if (isViewAttached()){
                            getView().onGetListSuccess(bean);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // This failure callback is called without an isViewAttached check, unlike
                        // the success path above.
                        getView().onGetFail();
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
    public void getListMore(String userId, int status, int page) {
        // Page tracking belongs to the caller. This presenter keeps no page counter and sends
        // whatever page it receives.
        mService.getBackOrderMoreList(userId, status, page)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<OrderBackResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(OrderBackResult bean) {
                        if (isViewAttached()){
                            getView().onSuccess(bean);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Next-page failures go to onFail, kept separate from onGetFail so the
                        // view can handle each kind of load differently.
                        getView().onFail();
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
