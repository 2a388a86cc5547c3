/*
 * Loads a person's info for a user and counselor pair and saves a remark for that pair. Each
 * request uses mLoadingDialog through BaseObserver and passes success to the view only while it is
 * attached. Errors are dropped without a view callback.
 */
package com.lc.aitatamaster.order.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.order.contract.UserInfoContract;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;

import io.reactivex.disposables.Disposable;

public class UserInfoPresent  extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Model{

    public UserInfoPresent(UserInfoContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getPeopleInfo(String user_id, String counselor_id) {
        // Same endpoint as BookOrderPresent.getPeopleInfo; success goes to onGetSuccess.
        mService.getPeopleInfo(user_id, counselor_id)
                .compose(new RxSchedulers().<PeopleInfoResult>compose())
                .subscribe(new BaseObserver<PeopleInfoResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(PeopleInfoResult result) {
                        if (isViewAttached()){
                            getView().onGetSuccess(result);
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

    @Override
    public void getRemark(String user_id, String counselor_id, String remarks) {
    // remarks is sent as given. On success the view gets onRemarkSuccess; on failure nothing
    // happens.
    mService.getRemark(user_id, counselor_id, remarks)
            .compose(new RxSchedulers().<NullResult>compose())
            .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                @Override
                protected void onHandlePrepare(Disposable d) {

                }

                @Override
                protected void onHandleSuccess(NullResult result) {
                    if (isViewAttached()){
                        getView().onRemarkSuccess(result);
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
