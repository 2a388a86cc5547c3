package com.lc.aitatamaster.huanxintrue;

import com.lc.aitatamaster.base.BaseResult;

import java.util.List;

/**
 * Answer to normal_language: the quick phrases offered in chat.
 */
public class NormalTalkResult extends BaseResult {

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
        private List<NormalBean> normal;

        public List<NormalBean> getNormal() {
            return normal;
        }

        public void setNormal(List<NormalBean> normal) {
            this.normal = normal;
        }

        public static class NormalBean {
            private String lc_title;

            public String getLc_title() {
                return lc_title;
            }

            public void setLc_title(String lc_title) {
                this.lc_title = lc_title;
            }
        }
    }
}
