/*
 * Loads a user's month list and gives it to the view. getInfo calls getMonthList, applies the
 * RxSchedulers transformer, and passes the MonthGetResult to onGetInfo if a view is still
 * attached. Failures, prepare and complete are not handled here.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.mine.contract.MonthGetContract;
import com.lc.aitatamaster.mine.entity.MonthGetResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MonthGetPresent extends BasePresenter<MonthGetContract.View> implements MonthGetContract.Model {

    public MonthGetPresent(MonthGetContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String userId) {
        // The view is attached once in the constructor, so this callback relies on that attachment
        // still holding.
        mService.getMonthList(userId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MonthGetResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(MonthGetResult bean) {
                        if (isViewAttached()){
                            getView().onGetInfo(bean);
                        }
                    }

                    // With this body empty, a failed month-list request leaves the view without
                    // any callback.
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
