package com.lc.aitatamaster.message.entity;

import com.lc.aitatamaster.base.BaseResult;

/**
 * Answer to system_counselor and order_message: the unread count.
 */
public class MessageResult extends BaseResult {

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
        private int un_read;

        public int getUn_read() {
            return un_read;
        }

        public void setUn_read(int un_read) {
            this.un_read = un_read;
        }
    }
}
