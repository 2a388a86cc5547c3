/*
 * Runs four independent requests through mService for placing an order and hands each successful
 * result to its own view callback. getPeopleInfo loads a person's info for a user and counselor.
 * getName and getPrice fetch two service lists for a counselor and type, and getBookOrder places
 * an order with service, type and amount. Every request passes mLoadingDialog to BaseObserver and
 * checks isViewAttached before calling the view. Their prepare, complete and error handlers are
 * empty, so a failed request produces no view callback. No state is shared between the calls, so
 * their order does not matter.
 */
package com.lc.aitatamaster.order.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.message.entity.ServseListMoneyResult;
import com.lc.aitatamaster.mine.entity.ServseListResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.order.contract.BookOrderContract;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;

import io.reactivex.disposables.Disposable;

public class BookOrderPresent  extends BasePresenter<BookOrderContract.View> implements BookOrderContract.Model{

    public BookOrderPresent(BookOrderContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getPeopleInfo(String user_id, String counselor_id) {
        // Success goes to onGetSuccess with the PeopleInfoResult.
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
    public void getBookOrder(String user_id, String counselor_id, String service_id,
                             String type_id, String pay_money) {
        // Sent through getDownOrder with pay_money passed as a string, unchecked here. On success
        // the view gets onGetBookSuccess.
        mService.getDownOrder(user_id,counselor_id,service_id,type_id, pay_money)
                .compose(new RxSchedulers().<NullResult>compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached()){
                            getView().onGetBookSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    // A failed order request is dropped, and the view receives no callback at all.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });

    }

    @Override
    public void getName(String counselor_id, String type) {
        // getName reads from getServsePop and passes a ServseListResult to onGetNameSuccess.
        mService.getServsePop(counselor_id, type)
                .compose(new RxSchedulers().<ServseListResult>compose())
                .subscribe(new BaseObserver<ServseListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ServseListResult result) {
                        if (isViewAttached()){
                            getView().onGetNameSuccess(result);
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
    public void getPrice(String counselor_id, String type) {
        // getPrice reads from getServseList and passes a ServseListMoneyResult to
        // onGetMoneySuccess. The endpoint and result type differ from those in getName above.
        mService.getServseList(counselor_id, type)
                .compose(new RxSchedulers().<ServseListMoneyResult>compose())
                .subscribe(new BaseObserver<ServseListMoneyResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ServseListMoneyResult result) {
                        if (isViewAttached()){
                            getView().onGetMoneySuccess(result);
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
