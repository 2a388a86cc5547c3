/*
 * Requests a user's take record and passes it to the view. The constructor attaches the view.
 * getInfo calls getTakeRecord through the RxSchedulers transformer and sends the
 * MineTakeRecordResult to onGetInfo only while a view is attached. The error, prepare and complete
 * hooks do nothing.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.mine.contract.MineTakeRecordContract;
import com.lc.aitatamaster.mine.entity.MineTakeRecordResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MineTakeRecordPresent extends BasePresenter<MineTakeRecordContract.View> implements MineTakeRecordContract.Model {

    public MineTakeRecordPresent(MineTakeRecordContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String userId) {
        // Each call starts its own request, so two quick calls can each reach onGetInfo, in
        // whatever order they finish.
        mService.getTakeRecord(userId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MineTakeRecordResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(MineTakeRecordResult bean) {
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
}
