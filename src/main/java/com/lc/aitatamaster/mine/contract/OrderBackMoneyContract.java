/*
 * Declares a first load and a paged load of a list filtered by user_id and an int status, with two
 * success callbacks that both receive OrderBackResult and two failure callbacks.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.mine.entity.OrderBackResult;

public class OrderBackMoneyContract {
    public interface Model {
        void getList(String user_id, int status);

        /**
         * Takes the page besides the status, unlike getList.
         */
        void getListMore(String user_id, int status, int page);
    }

    public interface View extends BaseView {
        void onGetListSuccess(OrderBackResult data);

        void onSuccess(OrderBackResult data);

        /**
         * Both failure callbacks take no arguments, so no error message reaches the View.
         */
        void onGetFail();

        void onFail();
    }
}
