package com.lc.aitatamaster.common.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.common.entity.ForgetResult;
import com.lc.aitatamaster.common.entity.GetCodeResult;

/**
 * Contract for the password-reset screen. It pairs local input checks with the network requests
 * for the code and the reset.
 */
public class ForgotContract {
    public interface View extends BaseView {
        void onSuccess(GetCodeResult result);

        void onFail(String info);
        void onCheckNameSuccess();

        void onCheckNameFail(String data);
        void onForgetSuccess(ForgetResult result);

        /**
         * Receives this request's status if handling its answer failed (0 if none) and the error message.
         */
        void onForgetFail(int result, String msg);
        void onCheckPsdSuccess();

        void onCheckPsdFail(String data);
        void onCheckVerification(boolean flag);

    }

    public interface Model {
        void getVerification(String mobile);

        void checkUsername(String username);

        /**
         * Sends the phone number, the new password and its confirmation in one request.
         */
        void forgetPassword(String mobile, String password, String confirmPassword);
        void checkPassword(String password, String confirmPassword);
    }
}
