package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MineTakeInfoResult;

public class MineTakeInfoContract {
    public interface Model {
        void getInfo(String user_id);

        /**
         * All seven fields, the id card and bank card numbers included, are passed as Strings.
         */
        void getSave(String user_id, String cash_username, String cash_card, String cash_banknumber, String cash_bank, String cash_zfb, String cash_wx);

    }

    public interface View extends BaseView {
        void onGetInfo(MineTakeInfoResult data);

        void onSave(NullResult data);

    }
}
