package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.ServseInfoResult;
import com.lc.aitatamaster.mine.entity.ServseListResult;

/**
 * Model calls and View callbacks for listing, adding, showing and editing service entries.
 */
public class AddServseContract {
    public interface Model {
        void getList(String page, String user_id);

        void getAdd(String title, String price, String draft, String content, String imgs);

        void getDetail(String id);

        /**
         * Same fields as getAdd, plus the id of the entry to change.
         */
        void getChange(String id, String title, String price, String draft, String content, String imgs);

    }

    public interface View extends BaseView {
        void onGetList(ServseListResult data);

        void onGetAdd(NullResult data);

        void onGetDetail(ServseInfoResult data);

        void onGetChange(NullResult data);

    }
}
