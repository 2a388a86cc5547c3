/*
 * Fetches a BangListResult for one user and hands it to the view's onGetSuccess while the view is
 * attached; errors are swallowed with no callback.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.mine.contract.BangContract;
import com.lc.aitatamaster.mine.entity.BangListResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class BangPresent extends BasePresenter<BangContract.View> implements  BangContract.Model{
    public BangPresent(BangContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getBang(String userId) {
        // The userId is passed through untouched, and the shared mLoadingDialog is given to the
        // observer.
        mService.getBang(userId)
                .compose(new RxSchedulers<BangListResult>().compose())
                .subscribe(new BaseObserver<BangListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(BangListResult result) {
                        if (isViewAttached())
                            getView().onGetSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    // Nothing reaches the view here, so the screen cannot tell a failed call from
                    // one that is still running.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });

    }
}
