/*
 * Holds a ranking response made of a status code and a data block. The data block carries one
 * featured entry (counselor_show) and a list of rank rows (rank_list). Both row types hold the
 * same nine fields, lc_id through rank_id, but they are separate classes, so code that reads one
 * cannot be handed the other. Every layer is a plain mutable bean whose getters return the stored
 * reference. Nothing here validates values or fills in defaults: a missing object or list stays
 * null, and a missing int stays 0.
 */
package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

import java.util.List;

public class BangListResult extends BaseResult {

    /**
     * Stays 0 until set. The class gives no meaning to any particular value, so callers decide
     * which codes count as success.
     */
    private int status;
    /**
     * Stays null until set, so readers must check it before walking counselor_show or rank_list.
     */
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
         * Holds the single entry shown apart from the list; it has the same fields as a rank row
         * but its own type.
         */
        private CounselorShowBean counselor_show;
        /**
         * getRank_list returns this list by reference, so sorting it or removing from it changes
         * this bean. The class never orders the list itself.
         */
        private List<RankListBean> rank_list;

        public CounselorShowBean getCounselor_show() {
            return counselor_show;
        }

        public void setCounselor_show(CounselorShowBean counselor_show) {
            this.counselor_show = counselor_show;
        }

        public List<RankListBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RankListBean> rank_list) {
            this.rank_list = rank_list;
        }

        /**
         * Counts such as good_number, order_number and receipt_number are kept as Strings. A
         * caller that needs arithmetic must parse them and handle null or non-numeric text.
         */
        public static class CounselorShowBean {

            private String lc_id;
            private String lc_img;
            private String lc_name;
            private String good_number;
            private String grade;
            private String order_number;
            private String receipt_number;
            /**
             * sort_number is a String while rank_id is an int, so one must be converted before the
             * two can be compared.
             */
            private String sort_number;
            /**
             * Reads 0 when not set, which cannot be told apart from an explicit 0.
             */
            private int rank_id;

            public String getSort_number() {
                return sort_number;
            }

            public void setSort_number(String sort_number) {
                this.sort_number = sort_number;
            }

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getGood_number() {
                return good_number;
            }

            public void setGood_number(String good_number) {
                this.good_number = good_number;
            }

            public String getReceipt_number() {
                return receipt_number;
            }

            public void setReceipt_number(String receipt_number) {
                this.receipt_number = receipt_number;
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

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public int getRank_id() {
                return rank_id;
            }

            public void setRank_id(int rank_id) {
                this.rank_id = rank_id;
            }
            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }

        /**
         * Holds the same nine fields as CounselorShowBean, but a field added to one does not
         * appear on the other, so mirror any change that both must share.
         */
        public static class RankListBean {

            private String lc_id;
            private String lc_img;
            private String lc_name;
            private String good_number;
            private String grade;
            private String order_number;
            private String receipt_number;
            /**
             * Like the featured entry, a row keeps its position as text here and its rank_id as an
             * int. Nothing checks that rows arrive in either order.
             */
            private String sort_number;
            private int rank_id;

            public String getSort_number() {
                return sort_number;
            }

            public void setSort_number(String sort_number) {
                this.sort_number = sort_number;
            }

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getGood_number() {
                return good_number;
            }

            public void setGood_number(String good_number) {
                this.good_number = good_number;
            }

            public String getReceipt_number() {
                return receipt_number;
            }

            public void setReceipt_number(String receipt_number) {
                this.receipt_number = receipt_number;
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

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public int getRank_id() {
                return rank_id;
            }

            public void setRank_id(int rank_id) {
                this.rank_id = rank_id;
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
