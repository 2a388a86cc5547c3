/*
 * Issues three counselor-keyed service requests and forwards each successful result to the view's
 * matching callback, but only while a view is attached. Each call builds a new RxSchedulers
 * composer and a BaseObserver; the error and completion handlers do nothing, so the view hears
 * only successes. onTakePush and getOrderInfo pass null instead of mLoadingDialog and hand their
 * Disposable to addSubscription, while getMessage passes the dialog and does not call
 * addSubscription.
 */
package com.lc.aitatamaster.common.presenter;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.common.contract.DispatchContract;
import com.lc.aitatamaster.message.entity.MessageResult;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class DispatchPresent extends BasePresenter<DispatchContract.View> implements DispatchContract.Model{
    public DispatchPresent(DispatchContract.View view){
        onViewAttached(view);
    }
    @Override
    public void onTakePush(String regId,String type,String counselorId) {
        // Sends regId, type and counselorId unchanged to getPushId; the NullResult is passed to
        // onTakeSuccess as received.
        mService.getPushId(regId,type,counselorId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<NullResult>(null) {

                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                        // Only onTakePush and getOrderInfo make this call; getMessage leaves its
                        // Disposable unused.
                        addSubscription(disposable);

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached()) {

                            getView().onTakeSuccess(result);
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
    public void getMessage(String counselorId) {
        // Calls getSysInfo but delivers through onGetMessage. Unlike the other two requests, it
        // passes mLoadingDialog to the observer.
        mService.getSysInfo(counselorId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MessageResult>(mLoadingDialog) {

                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(MessageResult result) {
                        if (isViewAttached()) {

                            getView().onGetMessage(result);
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
    public void getOrderInfo(String counselorId,int type) {
        // type goes to getOrderMessage as an int; the result is the same MessageResult type that
        // getMessage yields, but it reaches onGetOrderSuccess instead.
        mService.getOrderMessage(counselorId,type)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MessageResult>(null) {

                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                        addSubscription(disposable);

                    }

                    @Override
                    protected void onHandleSuccess(MessageResult result) {
                        if (isViewAttached()) {

                            getView().onGetOrderSuccess(result);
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
