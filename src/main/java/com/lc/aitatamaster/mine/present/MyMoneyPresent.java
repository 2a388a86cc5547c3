/*
 * Fetches a user's money summary from mService.getMoney and passes the MineMoneyResult to
 * onGetInfo when a view is attached. The request uses the shared RxSchedulers transformer and a
 * BaseObserver bound to mLoadingDialog. Error, prepare and complete hooks are empty.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.mine.contract.MyMoneyContract;
import com.lc.aitatamaster.mine.entity.MineMoneyResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MyMoneyPresent extends BasePresenter<MyMoneyContract.View> implements MyMoneyContract.Model {

    public MyMoneyPresent(MyMoneyContract.View view) {
        // The explicit super() call adds nothing, because Java inserts the same call when it is
        // omitted. onViewAttached runs after it either way.
        super();
        onViewAttached(view);
    }


    @Override
    public void getInfo(String userId) {
        // Every call creates its own transformer and observer, so concurrent calls do not share
        // state apart from mLoadingDialog.
        mService.getMoney(userId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MineMoneyResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(MineMoneyResult bean) {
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
