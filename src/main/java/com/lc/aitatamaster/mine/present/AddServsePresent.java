/*
 * Presenter for a service editor screen. Four independent requests (list, detail, add, change)
 * each go through mService and the RxSchedulers transformer. A successful result is forwarded to
 * the matching view callback only while the view is still attached. Every observer receives the
 * shared mLoadingDialog. No observer here acts on an error, on completion or on the subscription,
 * so a failed request produces no view callback at all.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.AddServseContract;
import com.lc.aitatamaster.mine.entity.ServseInfoResult;
import com.lc.aitatamaster.mine.entity.ServseListResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class AddServsePresent extends BasePresenter<AddServseContract.View> implements AddServseContract.Model {
    /**
     * The view is attached as soon as the presenter is built, so the isViewAttached checks below
     * pass from construction until the base class detaches it.
     */
    public AddServsePresent(AddServseContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getList(String userId, String typeId) {
        // Sends userId and typeId unchanged and delivers the whole ServseListResult to onGetList.
        mService.getServsePop(userId, typeId)
                .compose(new RxSchedulers<ServseListResult>().compose())
                .subscribe(new BaseObserver<ServseListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ServseListResult result) {
                        // A reply can arrive after the screen has gone, so the callback is skipped
                        // when no view is attached.
                        if (isViewAttached())
                            getView().onGetList(result);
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
    public void getDetail(String serviceId) {
        // Looks the service up by serviceId alone; no user id is sent.
        mService.getServseInfo(serviceId)
                .compose(new RxSchedulers<ServseInfoResult>().compose())
                .subscribe(new BaseObserver<ServseInfoResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ServseInfoResult result) {
                        if (isViewAttached())
                            getView().onGetDetail(result);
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
    public void getAdd(String userId, String typeId, String title, String content, String price) {
        // The argument order here is userId, typeId, title, content, price, and getAddServse
        // receives exactly that order.
        mService.getAddServse(userId,typeId,title,content,price)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onGetAdd(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    // No failure callback runs, so a view waiting for onGetAdd gets no reply when
                    // the request fails.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });

    }

    @Override
    public void getChange(String userId, String serviceId, String title, String content, String price, String typeId) {
        // The order differs from getAdd: serviceId comes second and typeId last. getChangeServse
        // receives them in that same order, so swapping arguments at a call site changes which
        // field the server gets.
        mService.getChangeServse(userId,serviceId,title,content,price,typeId)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onGetChange(result);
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
