/*
 * Pairs the model's name, format and login steps with pass and fail view callbacks for each; the
 * verification callbacks have no matching Model method, and only login failure carries a status
 * besides text.
 */
package com.lc.aitatamaster.common.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.common.entity.GetCodeResult;
import com.lc.aitatamaster.common.entity.LoginResult;

public class LoginContract {

    public interface Model {

        void checkUsername(String username);

        void checkFormat(String userName, String passWord);

        void startLogin(String userName, String passWord);
    }

    public interface View extends BaseView {

        void onLoginSuccess(LoginResult result);

        /**
         * Receives the status of this request's answer (0 if none) and the error message.
         */
        void onLoginFail(int state, String msg);

        void onCheckFormatFail(String hint);

        void onCheckFormatSuccess();

        void onCheckNameSuccess();

        void onCheckNameFail(String data);

        /**
         * Driven by LoginPresenter.checkVerification, which is public on the presenter but not in
         * Model.
         */
        void onCheckVerification(boolean flag);

        void getVerificationSuccess(GetCodeResult result);

        void getVerificationFail(String data);

    }
}
