package com.lc.aitatamaster.message.entity;

import com.lc.aitatamaster.base.BaseResult;

/**
 * Answer to the write actions; only status is read.
 */
public class NullResult extends BaseResult {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
