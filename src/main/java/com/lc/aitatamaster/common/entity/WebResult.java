package com.lc.aitatamaster.common.entity;

import com.lc.aitatamaster.base.BaseResult;

/**
 * Answer to the static page actions (user_agreement, privacy_policy, about_us,
 * platform_intro): the address the WebView loads.
 */
public class WebResult extends BaseResult {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String web_url;

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }
    }
}
