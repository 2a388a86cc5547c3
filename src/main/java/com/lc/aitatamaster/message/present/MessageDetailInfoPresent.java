/*
 * Loads a single system message and passes it to the detail view. The constructor attaches the
 * view. getSysDetailInfo sends the request through the shared RxSchedulers transformer, and a
 * BaseObserver holding the loading dialog delivers the result. Success reaches the view only while
 * it is attached, and errors go to onGetFail.
 */
package com.lc.aitatamaster.message.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.contract.MessageDetailInfoContract;
import com.lc.aitatamaster.message.entity.MessageDetailResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MessageDetailInfoPresent extends BasePresenter<MessageDetailInfoContract.View> implements MessageDetailInfoContract.Model {

    public MessageDetailInfoPresent(MessageDetailInfoContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getSysDetailInfo(String lc_id) {
        mService.getSysDetail(lc_id)
                .compose(new RxSchedulers<MessageDetailResult>().compose())
                .subscribe(new BaseObserver<MessageDetailResult>(mLoadingDialog) {
                    // The disposable is not passed to addSubscription, so this request is not
                    // recorded with the presenter's subscriptions.
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(MessageDetailResult result) {
                        if (isViewAttached()) {
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Unlike the success path, this call does not check isViewAttached first.
                        getView().onGetFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
}
