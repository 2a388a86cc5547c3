package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.GetMoneyResult;

public class MineTakeContract {
    public interface Model {
        void getMoney(String user_amount_id, String user_id);

        /**
         * price is passed as a String, with the same user_amount_id and user_id that getMoney
         * takes.
         */
        void getUp(String price, String user_amount_id, String user_id);

    }

    public interface View extends BaseView {
        void onGetMoney(GetMoneyResult data);

        void onUp(NullResult data);

    }
}
