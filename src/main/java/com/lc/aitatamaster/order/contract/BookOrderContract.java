package com.lc.aitatamaster.order.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.message.entity.ServseListMoneyResult;
import com.lc.aitatamaster.mine.entity.ServseListResult;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;

public class BookOrderContract {
    /**
     * getPeopleInfo and getBookOrder are keyed by userId and counselorId, getName and getPrice by
     * counselorId and typeId. getBookOrder adds the serviceId, typeId and price, all as text.
     */
    public interface Model {
        void getPeopleInfo(String userId, String counselorId);
        void getName(String counselorId, String typeId);
        void getPrice(String counselorId, String typeId);
        void getBookOrder(String userId, String counselorId, String serviceId, String typeId, String price);
    }

    /**
     * Each request has its own success callback. No failure callback is declared in this
     * interface.
     */
    public interface View extends BaseView {
        void onGetSuccess(PeopleInfoResult result);
        void onGetNameSuccess(ServseListResult result);
        void onGetBookSuccess(NullResult result);
        void onGetMoneySuccess(ServseListMoneyResult result);
    }
}
