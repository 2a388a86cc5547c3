/*
 * Presenter for the message screen. It runs five separate requests for one counselor and turns
 * each reply into a MessageContract.View callback. Each request goes through the shared
 * RxSchedulers transformer to a BaseObserver, and a result reaches the view only while it is
 * attached. getHome is the only request with a failure callback. The other four have empty error
 * handlers, so on failure the view hears nothing. Only getOrderInfo records its disposable with
 * addSubscription, and it is also the only one given null for the dialog. getUserInfo uses
 * BaseObserver's no-argument constructor.
 */
package com.lc.aitatamaster.message.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.contract.MessageContract;
import com.lc.aitatamaster.message.entity.MessageResult;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MineInfoResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;

import io.reactivex.disposables.Disposable;

public class MessagePresent extends BasePresenter<MessageContract.View> implements MessageContract.Model {

    public MessagePresent(MessageContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getHome(String counselor_id, int is_relax) {
        // Sends is_relax through changeType; the reply has no payload, and onHomeSuccess or
        // onHomeFail tells the view which way it went.
        mService.changeType(counselor_id, is_relax)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached()) {
                            getView().onHomeSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Called without an isViewAttached check, unlike the success callback.
                        getView().onHomeFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void getInfo(String counselor_id) {
        // Fetches the counselor's own info for onGetInfo; a failure leaves the view with no
        // callback.
        mService.getInfo(counselor_id)
                .compose(new RxSchedulers<MineInfoResult>().compose())
                .subscribe(new BaseObserver<MineInfoResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(MineInfoResult result) {
                        if (isViewAttached()) {
                            getView().onGetInfo(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void getMessage(String counselor_id) {
        // Asks getSysInfo for the message summary and delivers it through onGetMessage.
        mService.getSysInfo(counselor_id)
                .compose(new RxSchedulers<MessageResult>().compose())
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
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void getUserInfo(String user_id, String counselor_id) {
        // Requests the profile of user_id as seen by counselor_id and delivers it through
        // onGetSuccess.
        mService.getPeopleInfo(user_id, counselor_id)
                .compose(new RxSchedulers<PeopleInfoResult>().compose())
                .subscribe(new BaseObserver<PeopleInfoResult>() {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(PeopleInfoResult result) {
                        if (isViewAttached()) {
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void getOrderInfo(String counselor_id, int type) {
        // getOrderMessage always receives the constant 2 as its second argument. The reply uses
        // the same MessageResult type as getMessage but is delivered through onGetOrderSuccess.
        mService.getOrderMessage(counselor_id, 2)
                .compose(new RxSchedulers<MessageResult>().compose())
                .subscribe(new BaseObserver<MessageResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        // This is the only request in this class that records its disposable with
                        // addSubscription.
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
