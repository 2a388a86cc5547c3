/*
 * Holds a service-list response: a status, then a data block with one list of ServiceListBean
 * rows. Each row has eight Strings covering ids, titles, content, price and three status-like
 * values. These are stored and returned without conversion.
 */
package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

import java.util.List;

public class MineServseListResult extends BaseResult {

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
        /**
         * Null when unset and returned by reference, so changes made through getService_list
         * change this bean.
         */
        private List<ServiceListBean> service_list;

        public List<ServiceListBean> getService_list() {
            return service_list;
        }

        public void setService_list(List<ServiceListBean> service_list) {
            this.service_list = service_list;
        }

        public static class ServiceListBean {

            private String lc_id;
            private String lc_title;
            /**
             * c_title is separate from lc_title; the bean keeps both and never derives one from
             * the other.
             */
            private String c_title;
            /**
             * father_status, if_shelf and lc_status are Strings, so state checks are string
             * comparisons made by callers. The bean does not relate these three values to each
             * other.
             */
            private String father_status;
            private String lc_content;
            /**
             * The price is text, so arithmetic needs parsing, and the caller must handle null or
             * non-numeric input.
             */
            private String lc_price;
            private String if_shelf;
            private String lc_status;

            public String getFather_status() {
                return father_status;
            }

            public void setFather_status(String father_status) {
                this.father_status = father_status;
            }

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getLc_title() {
                return lc_title;
            }

            public void setLc_title(String lc_title) {
                this.lc_title = lc_title;
            }

            public String getC_title() {
                return c_title;
            }

            public void setC_title(String c_title) {
                this.c_title = c_title;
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

            public String getIf_shelf() {
                return if_shelf;
            }

            public void setIf_shelf(String if_shelf) {
                this.if_shelf = if_shelf;
            }

            public String getLc_status() {
                return lc_status;
            }

            public void setLc_status(String lc_status) {
                this.lc_status = lc_status;
            }
        }
    }
}
