/*
 * Declares the registration steps, from requesting and comparing a verification code through name
 * and password checks to the final register call, with a pass or fail view callback for each; code
 * comparison answers with a single boolean instead.
 */
package com.lc.aitatamaster.common.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.common.entity.GetCodeResult;
import com.lc.aitatamaster.common.entity.RegisterResult;

public class RegisterContract {

    public interface Model {
        void getVerification(String mobile);//获取验证码
        void checkVerification(String verification, String checkCode);

        void checkUsername(String username);

        /**
         * Takes one password, unlike the two-argument check in ForgotContract.
         */
        void checkPassword(String password);

        void registerUser(String userName, String passWord,String verification);
    }

    public interface View extends BaseView {

        void getVerificationSuccess(GetCodeResult result);
        void getVerificationFail(String info);
        void onCheckNameSuccess();

        void onCheckNameFail(String data);
        void onCheckPsdSuccess();

        void onCheckPsdFail(String data);
        void onCheckVerification(boolean flag);

        void onRegisterSuccess(RegisterResult result);


        void onRegisterFail(String info);

    }
}
