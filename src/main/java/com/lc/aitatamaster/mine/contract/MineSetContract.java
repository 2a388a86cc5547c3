package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;

public class MineSetContract {
    public interface Model {
        void getPushOut(String user_id);

        /**
         * Takes a type and an int easemob rather than a user id.
         */
        void getPush(String type, int easemob);

    }

    public interface View extends BaseView {
        void onGetFail(String msg);

        void onGetSuccess(NullResult data);

        void onPutSuccess(NullResult data);

    }
}
