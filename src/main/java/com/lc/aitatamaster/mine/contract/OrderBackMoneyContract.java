package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.mine.entity.OrderBackResult;

public class OrderBackMoneyContract {
    public interface Model {
        void getList(String user_id, int current);

        /**
         * Takes an extra int i besides currentPage, unlike getList.
         */
        void getListMore(String user_id, int i, int currentPage);
    }

    public interface View extends BaseView {
        void onGetListSuccess(OrderBackResult data);

        void onSuccess(OrderBackResult data);

        /**
         * Failure callbacks here carry no message text.
         */
        void onGetFail();

        void onFail();
    }
}
