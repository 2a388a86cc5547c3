/*
 * Declares the model requests and view callbacks for sending an order's reason with picture URLs,
 * and for a picture-path conversion whose outcome returns as success or failure.
 */
package com.lc.aitatamaster.order.contract;

import android.content.Context;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MorePicResult;

import java.util.List;

public class BackApplyContract {
    public interface Model {
        /**
         * url holds the picture addresses sent along with the reason.
         */
        void getUpPic(String orderId, String counselorId, String reason,String[] url);

        /**
         * Takes a Context alongside a list of picture paths as strings.
         */
        void changePicTo(Context context, List<String> paths);
    }

    public interface View extends BaseView {
        void onSuccess(NullResult result);
        void onChangeFail();
        void onChangeSuccess(MorePicResult result);
    }
}
