/*
 * Each of the four methods calls the mService request of the same name, with a new RxSchedulers
 * composer and a BaseObserver holding mLoadingDialog, and hands any WebResult to the one
 * onGetSuccess callback while a view is attached. Errors and completion produce no view call, and
 * no Disposable is passed to addSubscription. Because all four share a callback, a view that
 * starts more than one request cannot tell their results apart from the callback alone.
 */
package com.lc.aitatamaster.common.presenter;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.common.contract.WebContract;
import com.lc.aitatamaster.common.entity.WebResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class WebPresent extends BasePresenter<WebContract.View> implements WebContract.Model {

    public WebPresent(WebContract.View view) {
        onViewAttached(view);
    }
    @Override
    public void getPingtai() {
        // Delivers through onGetSuccess, the same callback used by getAboutUs, getYonghu and
        // getYinsi.
        mService.getPingtai()
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<WebResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(WebResult result) {
                        // A result that arrives when no view is attached is dropped.
                        if (isViewAttached()) {

                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    // An error gets no callback from this presenter, so the view never learns that
                    // this request ended.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    @Override
    public void getAboutUs() {
        // Same flow as getPingtai, and the result arrives through the same onGetSuccess; only the
        // service method differs.
        mService.getAboutUs()
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<WebResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(WebResult result) {
                        if (isViewAttached()) {

                            getView().onGetSuccess(result);
                        }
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
    public void getYonghu() {
        // Same flow again with getYonghu; at the view, its results look the same as those of the
        // other three.
        mService.getYonghu()
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<WebResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(WebResult result) {
                        if (isViewAttached()) {

                            getView().onGetSuccess(result);
                        }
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
    public void getYinsi() {

        // Last of the four identical flows, calling getYinsi. Any change to how results are
        // delivered reaches all four requests through their shared view callback.
        mService.getYinsi()
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<WebResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(WebResult result) {
                        if (isViewAttached()) {

                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });

    }
}
