/*
 * Holds a profile response: a status, then a data block that wraps one CounselorShowBean. That
 * bean carries identity, contact and descriptive strings, an int rank, a String array of labels
 * and a list of picture entries. The classes only store and return values and never convert,
 * validate or copy them, so absent objects, arrays and lists stay null.
 */
package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

import java.util.List;

public class MineInfoResult extends BaseResult {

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

        private CounselorShowBean counselor_show;

        public CounselorShowBean getCounselor_show() {
            return counselor_show;
        }

        public void setCounselor_show(CounselorShowBean counselor_show) {
            this.counselor_show = counselor_show;
        }

        public static class CounselorShowBean {
            /**
             * if_push and lc_status are Strings, not booleans, so any flag test is a string
             * comparison done by the caller.
             */
            private String if_push;
            private String lc_status;

            private String counselor_id;
            private String lc_img;
            private String lc_name;
            private String lc_sex;
            /**
             * The birthday is kept as raw text; no date parsing happens here.
             */
            private String lc_birthday;
            private String lc_tel;
            private String lc_content;
            private String grade;
            /**
             * rank is an int here, unlike the String counts in the sibling beans, and reads 0 when
             * not set.
             */
            private int rank;
            /**
             * A plain array stored and returned by reference, so editing the array from
             * getLabel_list changes this bean.
             */
            private String[] label_list;
            /**
             * Each entry wraps a single lc_pic string instead of a bare string, so readers reach
             * the value through PicsListBean.getLc_pic.
             */
            private List<PicsListBean> pics_list;

            public String getIf_push() {
                return if_push;
            }

            public void setIf_push(String if_push) {
                this.if_push = if_push;
            }

            public String getLc_status() {
                return lc_status;
            }

            public void setLc_status(String lc_status) {
                this.lc_status = lc_status;
            }

            public String getCounselor_id() {
                return counselor_id;
            }

            public void setCounselor_id(String counselor_id) {
                this.counselor_id = counselor_id;
            }

            public String getLc_img() {
                return lc_img;
            }

            public void setLc_img(String lc_img) {
                this.lc_img = lc_img;
            }

            public String getLc_name() {
                return lc_name;
            }

            public void setLc_name(String lc_name) {
                this.lc_name = lc_name;
            }

            public String getLc_sex() {
                return lc_sex;
            }

            public void setLc_sex(String lc_sex) {
                this.lc_sex = lc_sex;
            }

            public String getLc_birthday() {
                return lc_birthday;
            }

            public void setLc_birthday(String lc_birthday) {
                this.lc_birthday = lc_birthday;
            }

            public String getLc_tel() {
                return lc_tel;
            }

            public void setLc_tel(String lc_tel) {
                this.lc_tel = lc_tel;
            }

            public String getLc_content() {
                return lc_content;
            }

            public void setLc_content(String lc_content) {
                this.lc_content = lc_content;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String[] getLabel_list() {
                return label_list;
            }

            public void setLabel_list(String[] label_list) {
                this.label_list = label_list;
            }

            public List<PicsListBean> getPics_list() {
                return pics_list;
            }

            public void setPics_list(List<PicsListBean> pics_list) {
                this.pics_list = pics_list;
            }

            /**
             * A one-field wrapper; a null lc_pic is stored and returned unchanged.
             */
            public static class PicsListBean {

                private String lc_pic;

                public String getLc_pic() {
                    return lc_pic;
                }

                public void setLc_pic(String lc_pic) {
                    this.lc_pic = lc_pic;
                }
            }
        }
    }
}
