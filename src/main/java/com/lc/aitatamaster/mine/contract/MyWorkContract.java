/*
 * Pairs a single getInfo request, keyed by worker_id, with onGetInfo, which receives a
 * WorkInfoResult on the View.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.mine.entity.WorkInfoResult;

public class MyWorkContract {
    public interface Model {
        void getInfo(String worker_id);

    }

    public interface View extends BaseView {
        void onGetInfo(WorkInfoResult data);

    }
}
