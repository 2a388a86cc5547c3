/*
 * Declares the Model calls and View callbacks for the profile screen: loading info by user_id,
 * changing the picture from a Context and a list of strings, and changing birthday and sex, each
 * with its own success callback.
 */
package com.lc.aitatamaster.mine.contract;

import android.content.Context;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MineInfoResult;
import com.lc.aitatamaster.mine.entity.MinePicResult;

import java.util.List;

public class MineContract {


    public interface Model {
        void getInfo(String user_id);

        void changePic(Context context, List<String> list);

        void changeBirth(String user_id, String birthday);

        /**
         * sex is an int, unlike the String birthday; the birthday and sex changes both answer with
         * NullResult.
         */
        void changeSex(String user_id, int sex);
    }

    public interface View extends BaseView {
        void onGetFail(String msg);

        void onGetSuccess(MineInfoResult data);

        void onChangePicSuccess(MinePicResult data);

        void onBirthSuccess(NullResult data);

        void onSexSuccess(NullResult data);
    }
}
