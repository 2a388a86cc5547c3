package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

import java.util.List;

/**
 * Answer to month_income: income per month.
 */
public class MonthGetResult extends BaseResult {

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
        private List<MonthListBean> month_list;

        public List<MonthListBean> getMonth_list() {
            return month_list;
        }

        public void setMonth_list(List<MonthListBean> month_list) {
            this.month_list = month_list;
        }

        public static class MonthListBean {
            private String month_title;
            private String income_price;
            private String income_rate;
            private String surplus_price;

            public String getMonth_title() {
                return month_title;
            }

            public void setMonth_title(String month_title) {
                this.month_title = month_title;
            }

            public String getIncome_price() {
                return income_price;
            }

            public void setIncome_price(String income_price) {
                this.income_price = income_price;
            }

            public String getIncome_rate() {
                return income_rate;
            }

            public void setIncome_rate(String income_rate) {
                this.income_rate = income_rate;
            }

            public String getSurplus_price() {
                return surplus_price;
            }

            public void setSurplus_price(String surplus_price) {
                this.surplus_price = surplus_price;
            }
        }
    }
}
