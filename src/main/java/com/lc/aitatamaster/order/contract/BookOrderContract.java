package com.lc.aitatamaster.order.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.message.entity.ServseListMoneyResult;
import com.lc.aitatamaster.mine.entity.ServseListResult;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;

public class BookOrderContract {
    /**
     * All four requests are keyed by counselorId and serviceId. getBookOrder adds the remark,
     * lc_pay_type and time_text, all as text.
     */
    public interface Model {
        void getPeopleInfo(String counselorId, String serviceId);
        void getName(String counselorId, String serviceId);
        void getPrice(String counselorId, String serviceId);
        void getBookOrder(String counselorId, String serviceId, String remark, String lc_pay_type, String time_text);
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
