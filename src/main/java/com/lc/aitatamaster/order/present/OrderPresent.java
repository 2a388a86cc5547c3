/*
 * Backs the order list fragments, turning each view request into one mService call and routing the
 * result to its own view callback. getList fetches the first page of an order type and answers
 * with onGetListSuccess or onGetFail. getListMore fetches a given page and answers with onSuccess
 * or onFail, so the fragments can tell a full reload from an appended page. getCancel and
 * getChangeMoney report only success, through onGetCancelSuccess and onChangeSuccess. Every
 * request shows mLoadingDialog through BaseObserver.
 */
package com.lc.aitatamaster.order.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.OrderListResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.order.contract.OrderContract;

import io.reactivex.disposables.Disposable;

public class OrderPresent extends BasePresenter<OrderContract.View> implements OrderContract.Model{

    public OrderPresent(OrderContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getList(String counselor_id, int order_type) {
        // No page argument is sent; the fragments treat this result as the first page and number
        // further pages from 3.
        mService.getOrderList(counselor_id, order_type)
                .compose(new RxSchedulers().<OrderListResult>compose())
                .subscribe(new BaseObserver<OrderListResult>(mLoadingDialog) {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(OrderListResult result) {
                        if (isViewAttached()){
                            // The fragment rebuilds its adapter from this result.
                            getView().onGetListSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Lets the view stop its pull-down spinner after a failed full load.
                        getView().onGetFail();
                    }
                });
    }

    @Override
    public void getListMore(String counselor_id, int order_type, int page) {
        // The page number comes from the fragment's mPage, which is already raised before this
        // call.
        mService.getOrderMoreList(counselor_id, order_type, page)
                .compose(new RxSchedulers().<OrderListResult>compose())
                .subscribe(new BaseObserver<OrderListResult>(mLoadingDialog) {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(OrderListResult result) {
                        if (isViewAttached()){
                            getView().onSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // onFail lets the fragment stop both spinners and step its page counter
                        // back.
                        getView().onFail();
                    }
                });
    }

    @Override
    public void getCancel(String order_id) {
        // On success the view decides whether to reload. Errors are dropped without any view
        // callback.
        mService.getCancelOrder(order_id)
                .compose(new RxSchedulers().<NullResult>compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached()){
                            getView().onGetCancelSuccess(result);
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
    public void getChangeMoney(String order_id, String pay_money) {
    // pay_money is the popup's text as typed. Success triggers onChangeSuccess; errors produce no
    // callback.
    mService.getChangeOrderMoney(order_id, pay_money)
            .compose(new RxSchedulers().<NullResult>compose())
            .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                @Override
                protected void onHandlePrepare(Disposable d) {

                }

                @Override
                protected void onHandleSuccess(NullResult result) {
                    if (isViewAttached()){
                        getView().onChangeSuccess(result);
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
