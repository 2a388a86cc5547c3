/*
 * Loads the system message list and the order message list for one counselor and hands each to its
 * own callback on MessageDetailContract.View. The two requests differ in set-up. The system list
 * observer gets mLoadingDialog and drops its disposable, while the order list observer gets null
 * for the dialog and records its disposable with addSubscription. Errors from either request go to
 * onGetFail, and success reaches the view only while it is attached.
 */
package com.lc.aitatamaster.message.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.contract.MessageDetailContract;
import com.lc.aitatamaster.message.entity.MessageListResult;
import com.lc.aitatamaster.message.entity.OrderMessageResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MessageDetailPresent extends BasePresenter<MessageDetailContract.View> implements MessageDetailContract.Model {

    public MessageDetailPresent(MessageDetailContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getSysListInfo(String counselor_id) {
        mService.getSysList(counselor_id)
                .compose(new RxSchedulers<MessageListResult>().compose())
                .subscribe(new BaseObserver<MessageListResult>(mLoadingDialog) {
                    // Nothing is recorded here, so this request is not tracked by addSubscription.
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(MessageListResult result) {
                        if (isViewAttached()) {
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onGetFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void getOrderListInfo(String counselor_id) {
        // The second argument is always the constant 2.
        mService.getOrderNumList(counselor_id, 2)
                .compose(new RxSchedulers<OrderMessageResult>().compose())
                .subscribe(new BaseObserver<OrderMessageResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        // The disposable is recorded with the presenter's subscriptions.
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(OrderMessageResult result) {
                        if (isViewAttached()) {
                            getView().onGetOrderSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onGetFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
}
