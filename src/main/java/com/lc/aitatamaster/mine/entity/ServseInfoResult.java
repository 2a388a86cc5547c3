package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

/**
 * Answer to get_service: one service of the counselor.
 */
public class ServseInfoResult extends BaseResult {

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
        private ServiceShowBean service_show;

        public ServiceShowBean getService_show() {
            return service_show;
        }

        public void setService_show(ServiceShowBean service_show) {
            this.service_show = service_show;
        }

        public static class ServiceShowBean {
            private String lc_title;
            private String lc_content;
            private String lc_price;
            private String c_id;
            private String type_title;

            public String getLc_title() {
                return lc_title;
            }

            public void setLc_title(String lc_title) {
                this.lc_title = lc_title;
            }

            public String getLc_content() {
                return lc_content;
            }

            public void setLc_content(String lc_content) {
                this.lc_content = lc_content;
            }

            public String getLc_price() {
                return lc_price;
            }

            public void setLc_price(String lc_price) {
                this.lc_price = lc_price;
            }

            public String getC_id() {
                return c_id;
            }

            public void setC_id(String c_id) {
                this.c_id = c_id;
            }

            public String getType_title() {
                return type_title;
            }

            public void setType_title(String type_title) {
                this.type_title = type_title;
            }
        }
    }
}
