package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MineServseListResult;

public class MyServesContract {
    public interface Model {
        void getInfo(String user_id);

        /**
         * Delete, down and up all take only service_id; each has its own View callback
         * with a NullResult.
         */
        void getDelete(String service_id);

        void getDown(String service_id);

        void getUp(String service_id);
    }

    public interface View extends BaseView {
        void onGetInfo(MineServseListResult data);

        void onDelete(NullResult result);

        void onDown(NullResult result);

        void onUp(NullResult result);
    }
}
