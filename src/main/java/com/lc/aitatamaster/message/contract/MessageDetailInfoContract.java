/*
 * Defines one request for a single system message by lc_id and its success and failure callbacks.
 */
package com.lc.aitatamaster.message.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.MessageDetailResult;

public class MessageDetailInfoContract {
    public interface Model {
        void getSysDetailInfo(String lc_id);
    }

    public interface View extends BaseView {
        void onGetSuccess(MessageDetailResult result);

        void onGetFail(String msg);
    }
}
