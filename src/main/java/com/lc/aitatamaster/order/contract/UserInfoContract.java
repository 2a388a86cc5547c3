/*
 * Pairs a request for a user's profile and a request to save a remark, both keyed by user and
 * counselor id, with their view callbacks.
 */
package com.lc.aitatamaster.order.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;

public class UserInfoContract {
    public interface Model {
        void getPeopleInfo(String userId, String counselorId);
        void getRemark(String userId, String counselorId,String remark);

    }

    public interface View extends BaseView {
        void onGetSuccess(PeopleInfoResult result);
        void onRemarkSuccess(NullResult result);
    }
}
