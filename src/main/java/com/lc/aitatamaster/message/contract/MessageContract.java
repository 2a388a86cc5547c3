/*
 * Pairs the requests the message screen can ask for (Model) with the callbacks that deliver their
 * results (View). MessagePresent implements Model and calls back into View.
 */
package com.lc.aitatamaster.message.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.MessageResult;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MineInfoResult;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;

public class MessageContract {
    public interface Model {
        /**
         * is_relax is passed unchanged to the changeType request.
         */
        void getHome(String counselor_id, int is_relax);

        void getInfo(String counselor_id);

        void getMessage(String counselor_id);

        void getUserInfo(String user_id, String counselor_id);

        void getOrderInfo(String counselor_id, int type);
    }

    public interface View extends BaseView {
        void onHomeSuccess(NullResult result);

        /**
         * This is the only failure callback here; the other requests report success only.
         */
        void onHomeFail(String msg);

        void onGetInfo(MineInfoResult result);

        void onGetMessage(MessageResult result);

        void onGetSuccess(PeopleInfoResult result);

        void onGetOrderSuccess(MessageResult result);
    }
}
