package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;

public class ChangeNameContract {
    public interface Model {
        /**
         * getChangeName takes the name before the user id; getChangeInfo takes the user id first.
         */
        void getChangeName(String name, String user_id);

        void getChangeInfo(String user_id, String content);

    }

    public interface View extends BaseView {
        void onGetSuccess(NullResult data);

        /**
         * Failure is reported as a plain message string.
         */
        void onGetFail(String msg);

        void onChangeSuccess(NullResult data);
    }
}
