package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.GetMoneyResult;

public class MineTakeContract {
    public interface Model {
        void getMoney(String user_id, String month);

        /**
         * price is passed as a String, with the same user_id and month that getMoney
         * takes.
         */
        void getUp(String user_id, String month, String price);

    }

    public interface View extends BaseView {
        void onGetMoney(GetMoneyResult data);

        void onUp(NullResult data);

    }
}
