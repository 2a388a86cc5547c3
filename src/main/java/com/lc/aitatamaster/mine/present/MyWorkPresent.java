/*
 * Loads a user's work information through mService.getWorkInfo and passes the WorkInfoResult to
 * onGetInfo when a view is attached. The pipeline is the shared RxSchedulers transformer plus a
 * BaseObserver holding mLoadingDialog. The other observer hooks are empty.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.mine.contract.MyWorkContract;
import com.lc.aitatamaster.mine.entity.WorkInfoResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MyWorkPresent extends BasePresenter<MyWorkContract.View> implements MyWorkContract.Model {

    public MyWorkPresent(MyWorkContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String userId) {
        // The user id is passed through unchecked. Any null or empty handling is left to the
        // service call.
        mService.getWorkInfo(userId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<WorkInfoResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(WorkInfoResult bean) {
                        if (isViewAttached()){
                            getView().onGetInfo(bean);
                        }
                    }

                    // A failed request produces no callback, so the view only hears about
                    // successful loads.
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
