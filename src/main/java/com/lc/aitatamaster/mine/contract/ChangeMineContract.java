package com.lc.aitatamaster.mine.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.VfResult;

public class ChangeMineContract {
    public interface Model {
        void getVf(String mobile, String user_scene);

        void getChange(String mobile, String code);

        /**
         * Takes the password twice, as password and password_confirmation, plus a token.
         */
        void getChangePas(String mobile, String password, String password_confirmation, String token);

        void checkUsername(String username);

        /**
         * Unlike the other checks, the answer comes back as one boolean through
         * onCheckVerification.
         */
        void checkVerification(String token, String code);
    }

    public interface View extends BaseView {
        void onGetSuccess(VfResult data);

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
