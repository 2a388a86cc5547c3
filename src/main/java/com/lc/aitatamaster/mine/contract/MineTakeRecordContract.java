/*
 * Pairs a single getInfo request, keyed by user_id, with onGetInfo, which receives a
 * MineTakeRecordResult on the View.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.mine.entity.MineTakeRecordResult;

public class MineTakeRecordContract {
    public interface Model {
        void getInfo(String user_id);

    }

    public interface View extends BaseView {
        void onGetInfo(MineTakeRecordResult data);

    }
}
