package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

/**
 * Answer to get_monthprice: the amount a month allows to withdraw and its income rate.
 */
public class GetMoneyResult extends BaseResult {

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
        private String cash_price;
        private String income_rate;

        public String getCash_price() {
            return cash_price;
        }

        public void setCash_price(String cash_price) {
            this.cash_price = cash_price;
        }

        public String getIncome_rate() {
            return income_rate;
        }

        public void setIncome_rate(String income_rate) {
            this.income_rate = income_rate;
        }
    }
}
