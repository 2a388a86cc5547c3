/*
 * Submits two separate profile text edits, a name and a content field, one request each. Each
 * success goes to its own callback (onGetSuccess or onChangeSuccess), while both failures share
 * onGetFail(msg).
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.ChangeNameContract;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class ChangeNamePresent extends BasePresenter<ChangeNameContract.View> implements ChangeNameContract.Model {
    public ChangeNamePresent(ChangeNameContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getChangeName(String name, String userId) {
        // The argument order is name first, then userId, which is the reverse of getChangeInfo;
        // both are forwarded unchanged.
        mService.getChangeName(name, userId)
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

                        // This failure callback is shared with getChangeInfo, so the callback
                        // alone does not show which edit failed.
                        getView().onGetFail(msg);
                    }
                });
    }

    @Override
    public void getChangeInfo(String userId, String content) {
        mService.getChangeInfo(userId, content)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onChangeSuccess(result);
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
