/*
 * Holds an earnings response: a status, then a data block of whole-number cash and monthly figures
 * plus a list of order rows. Each order row carries its time, price, flag and type as Strings.
 * Everything is stored and returned unchanged, and no total or rate is computed here.
 */
package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

import java.util.List;

public class MineMoneyResult extends BaseResult {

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
         * These amounts are ints, so they hold whole numbers only and read 0 when absent. The
         * per-order lc_price is a String, so combining the two needs a conversion.
         */
        private int cash_price;
        private int month_price;
        private int month_rate;
        private int month_total;
        /**
         * Null when unset and returned by reference, so check for null before iterating.
         */
        private List<OrderListBean> order_list;

        public int getCash_price() {
            return cash_price;
        }

        public void setCash_price(int cash_price) {
            this.cash_price = cash_price;
        }
        /**
         * Declared between accessors, but it is still an ordinary DataBean field with the same 0
         * default.
         */
        private int month_number;

        public int getMonth_number() {
            return month_number;
        }

        public void setMonth_number(int month_number) {
            this.month_number = month_number;
        }
        public int getMonth_price() {
            return month_price;
        }

        public void setMonth_price(int month_price) {
            this.month_price = month_price;
        }

        public int getMonth_rate() {
            return month_rate;
        }

        public void setMonth_rate(int month_rate) {
            this.month_rate = month_rate;
        }

        public int getMonth_total() {
            return month_total;
        }

        public void setMonth_total(int month_total) {
            this.month_total = month_total;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {

            /**
             * The time is kept as raw text, with no parsing.
             */
            private String lc_add_time;
            private String lc_price;
            /**
             * if_fa is a String flag; callers compare its values, and nothing here interprets
             * them.
             */
            private String if_fa;
            private String type_title;

            public String getLc_add_time() {
                return lc_add_time;
            }

            public void setLc_add_time(String lc_add_time) {
                this.lc_add_time = lc_add_time;
            }

            public String getLc_price() {
                return lc_price;
            }

            public void setLc_price(String lc_price) {
                this.lc_price = lc_price;
            }

            public String getIf_fa() {
                return if_fa;
            }

            public void setIf_fa(String if_fa) {
                this.if_fa = if_fa;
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
