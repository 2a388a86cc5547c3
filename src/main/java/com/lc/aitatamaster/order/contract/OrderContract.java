/*
 * Pairs the order-list, paging, cancel and price-change requests with the view callbacks that
 * receive their results.
 */
package com.lc.aitatamaster.order.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.OrderListResult;

public class OrderContract {
    public interface Model {
        void getList(String counselorId,int status);
        void getListMore(String counselorId,int status,int page);
        void getCancel(String lc_id);
        void getChangeMoney(String lc_id,String money);
    }

    public interface View extends BaseView {
        void onSuccess(OrderListResult result);
        void onGetListSuccess(OrderListResult result);
        void onGetCancelSuccess(NullResult result);
        void onChangeSuccess(NullResult result);
        /**
         * These are two separate failure callbacks. The fragments here stop the refresh in both,
         * and only onFail also rolls back the page counter.
         */
        void onFail();
        void onGetFail();
    }
}
