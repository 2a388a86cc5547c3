package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

/**
 * Answer to counorder_detail: one order with its client and, when given, its comment.
 */
public class OrderDetailResult extends BaseResult {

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
        private OrderDetailBean order_detail;

        public OrderDetailBean getOrder_detail() {
            return order_detail;
        }

        public void setOrder_detail(OrderDetailBean order_detail) {
            this.order_detail = order_detail;
        }

        public static class OrderDetailBean {
            private String user_id;
            private String uuid;
            private String user_img;
            private String user_name;
            private String zt_title;
            private String type_title;
            private String service_title;
            private String lc_price;
            private String lc_add_time;
            private String grade;
            private String[] label_list;
            private OrderCommentBean order_comment;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getZt_title() {
                return zt_title;
            }

            public void setZt_title(String zt_title) {
                this.zt_title = zt_title;
            }

            public String getType_title() {
                return type_title;
            }

            public void setType_title(String type_title) {
                this.type_title = type_title;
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

            public String getLc_add_time() {
                return lc_add_time;
            }

            public void setLc_add_time(String lc_add_time) {
                this.lc_add_time = lc_add_time;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String[] getLabel_list() {
                return label_list;
            }

            public void setLabel_list(String[] label_list) {
                this.label_list = label_list;
            }

            public OrderCommentBean getOrder_comment() {
                return order_comment;
            }

            public void setOrder_comment(OrderCommentBean order_comment) {
                this.order_comment = order_comment;
            }

            /**
             * lc_level: "1" good, "2" neutral, else bad.
             */
            public static class OrderCommentBean {
                private String user_id;
                private String user_avatar;
                private String user_name;
                private String lc_datetime;
                private String lc_content;
                private String lc_level;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getLc_datetime() {
                    return lc_datetime;
                }

                public void setLc_datetime(String lc_datetime) {
                    this.lc_datetime = lc_datetime;
                }

                public String getLc_content() {
                    return lc_content;
                }

                public void setLc_content(String lc_content) {
                    this.lc_content = lc_content;
                }

                public String getLc_level() {
                    return lc_level;
                }

                public void setLc_level(String lc_level) {
                    this.lc_level = lc_level;
                }
            }
        }
    }
}
