/*
 * Declares the Model requests and View callbacks for changing an account's mobile number and
 * password, and for checking a username and a verification code; the VfResult type is taken by
 * onGetSuccess, and the mobile and password changes each have their own NullResult callback.
 */
package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.VfResult;

public class ChangeMineContract {
    public interface Model {
        void getVf(String user_id, String mobile);

        void getChange(String user_id, String mobile);

        /**
         * Takes the new password twice, as new_password and confirm_password, after the old one.
         */
        void getChangePas(String user_id, String old_password, String new_password, String confirm_password);

        void checkUsername(String username);

        /**
         * Takes both the code that was sent and the code the user entered, and onCheckVerification
         * takes a boolean.
         */
        void checkVerification(String sent_code, String entered_code);
    }

    public interface View extends BaseView {
        void onGetSuccess(VfResult data);

        /**
         * Carries only a message string, with no result object.
         */
        void onGetFail(String msg);

        void onChangeSuccess(NullResult data);

        void onChangePasSuccess(NullResult data);

        void onCheckNameSuccess();

        /**
         * 修改时验证用户名
         */
        void onCheckNameFail(String msg);

        /**
         * 验证赋值
         */
        void onCheckVerification(boolean isValid);
    }
}
