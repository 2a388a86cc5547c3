/*
 * Declares one request, changeTag, which sends a worker_id and all labels as a single String,
 * paired on the View with NullResult.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;

public class TagContract {


    public interface Model {
        void changeTag(String worker_id, String labels);

    }

    public interface View extends BaseView {


        void onSuccess(NullResult data);

    }
}
