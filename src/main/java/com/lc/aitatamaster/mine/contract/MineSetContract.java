package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;

public class MineSetContract {
    public interface Model {
        void getPushOut(String reg_id);

        /**
         * Takes the user id and the if_push value as an int.
         */
        void getPush(String user_id, int if_push);

    }

    public interface View extends BaseView {
        void onGetFail(String msg);

        void onGetSuccess(NullResult data);

        void onPutSuccess(NullResult data);

    }
}
