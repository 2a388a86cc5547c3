package com.lc.aitatamaster.order.entity;

import com.lc.aitatamaster.base.BaseResult;

/**
 * Answer to user_detail: a client's profile and the counselor's remark on them.
 */
public class PeopleInfoResult extends BaseResult {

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
        private String remark;
        private UserShowBean user_show;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public UserShowBean getUser_show() {
            return user_show;
        }

        public void setUser_show(UserShowBean user_show) {
            this.user_show = user_show;
        }

        public static class UserShowBean {
            private String lc_name;
            private String lc_datetime;
            private String lc_content;
            private String lc_img;
            private String grade;
            private String[] label_list;

            public String getLc_name() {
                return lc_name;
            }

            public void setLc_name(String lc_name) {
                this.lc_name = lc_name;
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

            public String getLc_img() {
                return lc_img;
            }

            public void setLc_img(String lc_img) {
                this.lc_img = lc_img;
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
        }
    }
}
