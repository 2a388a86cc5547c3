/*
 * Four model requests all answer through the single onGetSuccess callback, which does not say
 * which request produced the result.
 */
package com.lc.aitatamaster.common.contract;

import com.lc.aitatamaster.base.BaseView;
import com.lc.aitatamaster.common.entity.WebResult;

public class WebContract {
    public interface View extends BaseView {
        void onGetSuccess(WebResult result);
    }

    public interface Model {
        void getPingtai();

        void getAboutUs();

        void getYonghu();

        void getYinsi();
    }
}
