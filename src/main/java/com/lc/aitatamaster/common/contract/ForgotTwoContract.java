/*
 * One model call submits mobile, password and confirmation; the view hears only success or a
 * failure message.
 */
package com.lc.aitatamaster.common.contract;

import com.lc.aitatamaster.base.BaseView;

public class ForgotTwoContract {
    public interface View extends BaseView {
        void onSuccess();

        void onFail(String data);
    }

    public interface Model {
        void forgetPwd(String mobile, String password, String confirmPassword);
    }
}
