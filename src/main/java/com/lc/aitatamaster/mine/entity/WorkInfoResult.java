/*
 * Holds a work-summary response: a status and a flat data block of eleven Strings. They cover
 * identity, a settled date, follow, order, good and evaluation counts, and a praise rate and
 * score. Nothing is parsed, so every numeric-looking value arrives and leaves as text, and is null
 * when absent.
 */
package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

public class WorkInfoResult extends BaseResult {

    private int status;
    /**
     * Null until set, so check it before reading any field of the summary.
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

        private String counselor_id;
        private String lc_img;
        private String lc_name;
        /**
         * The date stays raw text, so callers that need a date must parse it.
         */
        private String settled_date;
        /**
         * The counts are text, so compare or sum them only after parsing.
         */
        private String follow_number;
        private String grade;
        private String order_number;
        private String good_number;
        /**
         * praise_rate and praise_score are Strings too. The bean does not derive either one from
         * good_number or evaluate_number, so any ratio shown must come from the stored value or be
         * computed by the caller.
         */
        private String praise_rate;
        private String evaluate_number;
        private String praise_score;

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

        public String getSettled_date() {
            return settled_date;
        }

        public void setSettled_date(String settled_date) {
            this.settled_date = settled_date;
        }

        public String getFollow_number() {
            return follow_number;
        }

        public void setFollow_number(String follow_number) {
            this.follow_number = follow_number;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getGood_number() {
            return good_number;
        }

        public void setGood_number(String good_number) {
            this.good_number = good_number;
        }

        public String getPraise_rate() {
            return praise_rate;
        }

        public void setPraise_rate(String praise_rate) {
            this.praise_rate = praise_rate;
        }

        public String getEvaluate_number() {
            return evaluate_number;
        }

        public void setEvaluate_number(String evaluate_number) {
            this.evaluate_number = evaluate_number;
        }

        public String getPraise_score() {
            return praise_score;
        }

        public void setPraise_score(String praise_score) {
            this.praise_score = praise_score;
        }
    }
}
