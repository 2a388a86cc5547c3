/*
 * Pairs a single getInfo request, keyed by user_id, with onGetInfo, which receives a
 * MonthGetResult on the View.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.mine.entity.MonthGetResult;

public class MonthGetContract {
    public interface Model {
        void getInfo(String user_id);

    }

    public interface View extends BaseView {
        void onGetInfo(MonthGetResult data);

    }
}
