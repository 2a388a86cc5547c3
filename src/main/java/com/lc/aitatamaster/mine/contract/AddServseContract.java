/*
 * Declares the Model requests and View callbacks for listing, adding, loading and editing a
 * service, with one View callback for each Model method.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.ServseInfoResult;
import com.lc.aitatamaster.mine.entity.ServseListResult;

public class AddServseContract {
    public interface Model {
        void getList(String user_id, String type_id);

        void getAdd(String user_id, String type_id, String title, String content, String price);

        void getDetail(String id);

        /**
         * Unlike getAdd, this takes service_id to pick the service to edit, and it puts type_id
         * last rather than second.
         */
        void getChange(String user_id, String service_id, String title, String content, String price, String type_id);

    }

    public interface View extends BaseView {
        void onGetList(ServseListResult data);

        /**
         * Adding and changing both answer with NullResult, while the list and detail loads get
         * their own result types.
         */
        void onGetAdd(NullResult data);

        void onGetDetail(ServseInfoResult data);

        void onGetChange(NullResult data);

    }
}
