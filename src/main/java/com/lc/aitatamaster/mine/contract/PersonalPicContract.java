/*
 * Declares a worker's picture contract: changePicTo takes a Context and a list of file strings and
 * is paired with MorePicResult, and getUpPic sends a worker_id with an image array, paired with
 * NullResult.
 */
package com.lc.aitatamaster.mine.contract;

import android.content.Context;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MorePicResult;

import java.util.List;

public class PersonalPicContract {

    public interface Model {

        void getUpPic(String worker_id, String[] imgs);

        void changePicTo(Context context, List<String> files);
    }

    public interface View extends BaseView {


        void onSuccess(NullResult data);

        void onChangeSuccess(MorePicResult data);
    }
}
