/*
 * Loads a money figure for a given user and month, and submits a money value for that month.
 * getMoney sends the response to onGetMoney and getUp sends it to onUp. Both use the same
 * pipeline: mService request, RxSchedulers transformer, a BaseObserver with mLoadingDialog, then a
 * view callback only while a view is attached. This class does not enforce any order between the
 * two calls; the view decides when each runs.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.MineTakeContract;
import com.lc.aitatamaster.mine.entity.GetMoneyResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MineTakePresent extends BasePresenter<MineTakeContract.View> implements MineTakeContract.Model {

    public MineTakePresent(MineTakeContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getMoney(String userId, String month) {
        // The month string is passed through unchanged, with no format check here.
        mService.getMoneyMonth(userId, month)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<GetMoneyResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(GetMoneyResult bean) {
                        if (isViewAttached()){
                            getView().onGetMoney(bean);
                        }
                    }

                    // The empty body means a failed lookup reaches no view callback.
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
    public void getUp(String userId, String month, String money) {
        // userId, month and money are all Strings, so their order must keep matching getMoneyUp; a
        // swap would still compile.
        mService.getMoneyUp(userId, month, money)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(NullResult bean) {
                        // onUp gets the NullResult only as a completion signal. A failed
                        // submission sends nothing to the view, because onHandleError below is
                        // empty.
                        if (isViewAttached()){
                            getView().onUp(bean);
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
