/*
 * Pairs a view with three success callbacks and a model with three requests keyed by a counselor
 * id, one callback per request; no failure callback is declared.
 */
package com.lc.aitatamaster.common.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.MessageResult;
import com.lc.aitatamaster.message.entity.NullResult;

public class DispatchContract {
    public interface View extends BaseView {
        void onTakeSuccess(NullResult result);
        void onGetMessage(MessageResult result);
        void onGetOrderSuccess( MessageResult result);
    }

    public interface Model {
        /**
         * type is an int here but a String in onTakePush.
         */
        void getOrderInfo(String counselorId,int type);
        void onTakePush(String regId,String type,String counselorId);
        void getMessage(String counselorId);
    }
}
