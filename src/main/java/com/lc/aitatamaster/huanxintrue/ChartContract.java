/*
 * Sets the contract between the chat screen and its presenter: the presenter loads phrases and
 * sensitive words and reports flagged text, and the view receives each successful result.
 */
package com.lc.aitatamaster.huanxintrue;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;

public class ChartContract {
    public interface View extends BaseView {
        void onGetSuccess(NormalTalkResult result);

        void onGetListSuccess(WorldListResult result);

        void onUpWorldTo(NullResult result);
    }

    public interface Model {
        void getTalk();

        void getWorldList();

        void upWordTo(String counselor_id, String to, String type, String content);
    }
}
