package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

import java.util.List;

/**
 * Answer to cash_record: the withdrawal records.
 */
public class MineTakeRecordResult extends BaseResult {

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
        private List<CashListBean> cash_list;

        public List<CashListBean> getCash_list() {
            return cash_list;
        }

        public void setCash_list(List<CashListBean> cash_list) {
            this.cash_list = cash_list;
        }

        public static class CashListBean {
            private String month;
            private String lc_price;
            private String type_title;
            private String lc_datetime;
            private String status_title;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getLc_price() {
                return lc_price;
            }

            public void setLc_price(String lc_price) {
                this.lc_price = lc_price;
            }

            public String getType_title() {
                return type_title;
            }

            public void setType_title(String type_title) {
                this.type_title = type_title;
            }

            public String getLc_datetime() {
                return lc_datetime;
            }

            public void setLc_datetime(String lc_datetime) {
                this.lc_datetime = lc_datetime;
            }

            public String getStatus_title() {
                return status_title;
            }

            public void setStatus_title(String status_title) {
                this.status_title = status_title;
            }
        }
    }
}
