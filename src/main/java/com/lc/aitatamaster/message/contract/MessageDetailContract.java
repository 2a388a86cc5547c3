/*
 * Defines the two list requests for the message detail screen and their callbacks; both requests
 * report failure through the one onGetFail.
 */
package com.lc.aitatamaster.message.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.MessageListResult;
import com.lc.aitatamaster.message.entity.OrderMessageResult;

public class MessageDetailContract {
    public interface Model {
        /*获取系统消息*/
        void getSysListInfo(String counselor_id);

        /*获取订单消息*/
        void getOrderListInfo(String counselor_id);
    }

    public interface View extends BaseView {
        /*获取系统消息*/
        void onGetSuccess(MessageListResult result);

        /*获取订单消息*/
        void onGetOrderSuccess(OrderMessageResult result);

        /*获取失败*/
        void onGetFail(String msg);
    }
}
