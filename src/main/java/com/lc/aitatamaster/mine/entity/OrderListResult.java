package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

import java.util.List;

/**
 * Answer to counselor_order and counorder_more. Rows of type_id 1-4 carry lc_zt,
 * zt_title and if_overtime; refund rows (type_id 5) carry lc_status and user_id.
 */
public class OrderListResult extends BaseResult {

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
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {
            private String lc_id;
            private String user_id;
            private String lc_add_time;
            private String user_name;
            private String user_img;
            private String service_title;
            private String lc_price;
            private String lc_zt;
            private String zt_title;
            private String if_overtime;
            private String lc_status;
            private String grade;

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getLc_add_time() {
                return lc_add_time;
            }

            public void setLc_add_time(String lc_add_time) {
                this.lc_add_time = lc_add_time;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getService_title() {
                return service_title;
            }

            public void setService_title(String service_title) {
                this.service_title = service_title;
            }

            public String getLc_price() {
                return lc_price;
            }

            public void setLc_price(String lc_price) {
                this.lc_price = lc_price;
            }

            public String getLc_zt() {
                return lc_zt;
            }

            public void setLc_zt(String lc_zt) {
                this.lc_zt = lc_zt;
            }

            public String getZt_title() {
                return zt_title;
            }

            public void setZt_title(String zt_title) {
                this.zt_title = zt_title;
            }

            public String getIf_overtime() {
                return if_overtime;
            }

            public void setIf_overtime(String if_overtime) {
                this.if_overtime = if_overtime;
            }

            public String getLc_status() {
                return lc_status;
            }

            public void setLc_status(String lc_status) {
                this.lc_status = lc_status;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }
    }
}
