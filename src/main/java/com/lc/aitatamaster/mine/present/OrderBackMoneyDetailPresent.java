/*
 * Shows one order's detail and can cancel that order, both keyed by order id. getInfo requests
 * getOrderDetailList and sends the OrderDetailResult to onGetListSuccess. getCancel requests
 * getCancelOrder and sends the NullResult to onGetCancelSuccess. Each request goes through the
 * RxSchedulers transformer and a BaseObserver with mLoadingDialog, and calls the view only while
 * it is attached. Cancelling does not reload the detail here.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.OrderBackMoneyDetailContrat;
import com.lc.aitatamaster.mine.entity.OrderDetailResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class OrderBackMoneyDetailPresent extends BasePresenter<OrderBackMoneyDetailContrat.View> implements OrderBackMoneyDetailContrat.Model {

    public OrderBackMoneyDetailPresent(OrderBackMoneyDetailContrat.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String orderId) {
        // Despite the list-style service and callback names, the input is a single order id.
        mService.getOrderDetailList(orderId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<OrderDetailResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(OrderDetailResult bean) {
                        if (isViewAttached()){
                            getView().onGetListSuccess(bean);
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

    @Override
    public void getCancel(String orderId) {
        // The cancel request uses the same order id as getInfo. This class does not check that the
        // order was loaded first.
        mService.getCancelOrder(orderId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(NullResult bean) {
                        if (isViewAttached()){
                            getView().onGetCancelSuccess(bean);
                        }
                    }

                    // Cancel failures are not passed on, so the view gets either
                    // onGetCancelSuccess or nothing.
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
