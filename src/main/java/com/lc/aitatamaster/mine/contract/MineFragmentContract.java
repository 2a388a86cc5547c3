/*
 * Declares two requests keyed by user_id, getInfo and getNum, and the View callbacks that receive
 * a MineInfoResult and a GetOrderResult.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.mine.entity.GetOrderResult;
import com.lc.aitatamaster.mine.entity.MineInfoResult;

public class MineFragmentContract {
    public interface Model {
        void getInfo(String user_id);

        /**
         * GetOrderResult comes back through onGetNumSuccess.
         */
        void getNum(String user_id);
    }

    public interface View extends BaseView {
        /**
         * Receives the same MineInfoResult type as MineContract's onGetSuccess.
         */
        void onGetInfo(MineInfoResult data);

        void onGetNumSuccess(GetOrderResult data);
    }
}
