/*
 * Manages a user's service list: loads it, and takes a service up, down, or deletes it by id.
 * getInfo sends the MineServseListResult to onGetInfo. getUp, getDown and getDelete each send one
 * request and report its NullResult to onUp, onDown or onDelete. All four use the same mService,
 * RxSchedulers transformer and mLoadingDialog-backed observer, and call the view only while it is
 * attached. None of them reloads the list after a change; the view must call getInfo again if it
 * wants fresh data.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.MyServesContract;
import com.lc.aitatamaster.mine.entity.MineServseListResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MyServesPresent extends BasePresenter<MyServesContract.View> implements MyServesContract.Model {

    public MyServesPresent(MyServesContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String userId) {
        // The list request is keyed by user id. The three action methods below are keyed by
        // service id instead.
        mService.getServseList(userId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MineServseListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(MineServseListResult bean) {
                        if (isViewAttached()){
                            getView().onGetInfo(bean);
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

    @Override
    public void getUp(String servseId) {
        // Only the service id is sent. The user is not part of this request.
        mService.getUpServse(servseId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(NullResult bean) {
                        if (isViewAttached()){
                            getView().onUp(bean);
                        }
                    }

                    // Failures in any of the four requests reach no view callback, so the view
                    // cannot tell a failed action from one still in progress.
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
    public void getDown(String servseId) {
        // Same flow as getUp, but calls getDownServse and reports to onDown.
        mService.getDownServse(servseId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(NullResult bean) {
                        if (isViewAttached()){
                            getView().onDown(bean);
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

    @Override
    public void getDelete(String servseId) {
        // Deletion shares the same flow. The returned NullResult carries no data, only the signal
        // passed to onDelete.
        mService.getDelServse(servseId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(NullResult bean) {
                        if (isViewAttached()){
                            getView().onDelete(bean);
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
