package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MineTakeInfoResult;

public class MineTakeInfoContract {
    public interface Model {
        void getInfo(String user_id);

        /**
         * All seven fields, the bank account number and mobile included, are passed as Strings.
         */
        void getSave(String bank, String bank_account_name, String bank_account_number, String bank_code, String mobile, String user_amount_id, String user_id);

    }

    public interface View extends BaseView {
        void onGetInfo(MineTakeInfoResult data);

        void onSave(NullResult data);

    }
}
