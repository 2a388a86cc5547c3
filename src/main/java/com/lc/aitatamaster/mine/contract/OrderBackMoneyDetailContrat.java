package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.OrderDetailResult;

public class OrderBackMoneyDetailContrat {
    public interface Model {
        void getInfo(String aita_order_id);

        /**
         * Cancelling is keyed by aita_refund_id, while loading the detail uses aita_order_id.
         */
        void getCancel(String aita_refund_id);
    }

    public interface View extends BaseView {
        void onGetListSuccess(OrderDetailResult data);

        void onGetCancelSuccess(NullResult data);
    }
}
