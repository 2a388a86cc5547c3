/*
 * Declares the feedback contract: getPoint is paired with a PrombelListResult callback,
 * changePicTo takes a Context and a list of file strings and is paired with MorePicResult, and
 * getUpPic submits a question with its text, type and images.
 */
package com.lc.aitatamaster.mine.contract;

import android.content.Context;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MorePicResult;
import com.lc.aitatamaster.mine.entity.PrombelListResult;

import java.util.List;

public class FeedBackContract {


    public interface Model {
        void getPoint();

        /**
         * type_id is an int while the other ids are Strings, and the images go as an array, not
         * the List that changePicTo takes.
         */
        void getUpPic(String user_id, String question_id, String content, int type_id, String[] imgs);

        void changePicTo(Context context, List<String> files);
    }

    public interface View extends BaseView {
        void onGetSuccess(PrombelListResult data);

        void onSuccess(NullResult data);

        void onChangeSuccess(MorePicResult data);
    }
}
