package com.lc.aitatamaster.common.entity;

import com.lc.aitatamaster.base.BaseResult;

/**
 * Answer to counselor_yzm. status: 1 code sent (msgcode), 2 mobile not found, 3 mobile
 * disabled.
 */
public class GetCodeResult extends BaseResult {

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
        private int msgcode;

        public int getMsgcode() {
            return msgcode;
        }

        public void setMsgcode(int msgcode) {
            this.msgcode = msgcode;
        }
    }
}
