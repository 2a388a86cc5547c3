/*
 * Holds a withdrawal-details response: a status and a flat data block of six String fields. They
 * cover a card, a bank, two further account strings, a bank number and a user name. Values are
 * stored and returned as given, and none is required, so any of them may be null.
 */
package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

public class MineTakeInfoResult extends BaseResult {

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
         * Kept as Strings, so leading zeros in numbers survive. No format check happens here.
         */
        private String cash_card;
        private String cash_bank;
        private String cash_zfb;
        private String cash_wx;

        /**
         * Declared apart from the four fields above, but an ordinary field with its own accessors.
         */
        private String cash_banknumber;
        private String cash_username;


        public String getCash_username() {
            return cash_username;
        }

        public void setCash_username(String cash_username) {
            this.cash_username = cash_username;
        }

        public String getCash_card() {
            return cash_card;
        }

        public void setCash_card(String cash_card) {
            this.cash_card = cash_card;
        }

        public String getCash_banknumber() {
            return cash_banknumber;
        }

        public void setCash_banknumber(String cash_banknumber) {
            this.cash_banknumber = cash_banknumber;
        }
        public String getCash_bank() {
            return cash_bank;
        }

        public void setCash_bank(String cash_bank) {
            this.cash_bank = cash_bank;
        }

        public String getCash_zfb() {
            return cash_zfb;
        }

        public void setCash_zfb(String cash_zfb) {
            this.cash_zfb = cash_zfb;
        }

        public String getCash_wx() {
            return cash_wx;
        }

        public void setCash_wx(String cash_wx) {
            this.cash_wx = cash_wx;
        }
    }
}
