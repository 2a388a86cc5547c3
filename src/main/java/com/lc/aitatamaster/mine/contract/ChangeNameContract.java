package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;

public class ChangeNameContract {
    public interface Model {
        /**
         * getInfo and getChangeInfo share the same type and content parameters.
         */
        void getInfo(String type, String content);

        void getChangeInfo(String type, String content);

    }

    public interface View extends BaseView {
        void onGetSuccess(NullResult data);

        /**
         * Failure is reported as a plain message string.
         */
        void onGetFail(String msg);

        void onChangeSuccess(NullResult data);
    }
}
