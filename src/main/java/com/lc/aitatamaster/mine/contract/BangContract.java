/*
 * Pairs one Model request, getBang keyed by user_id, with the View callback onGetSuccess, which
 * receives a BangListResult.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.mine.entity.BangListResult;

public class BangContract {
    public interface Model {
        void getBang(String user_id);

    }

    public interface View extends BaseView {
        void onGetSuccess(BangListResult data);

    }
}
