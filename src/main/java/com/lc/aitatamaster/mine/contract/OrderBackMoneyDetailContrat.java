/*
 * Declares loading one order's detail and cancelling that order, both by order_id, with the View
 * receiving an OrderDetailResult and a NullResult through separate callbacks.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.OrderDetailResult;

public class OrderBackMoneyDetailContrat {
    public interface Model {
        void getInfo(String order_id);

        /**
         * Cancelling is keyed by the same order_id as loading the detail.
         */
        void getCancel(String order_id);
    }

    public interface View extends BaseView {
        /**
         * Receives OrderDetailResult, the same type whose nested comment beans RvTalkAdapter
         * shows.
         */
        void onGetListSuccess(OrderDetailResult data);

        void onGetCancelSuccess(NullResult data);
    }
}
