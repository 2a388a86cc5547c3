package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.base.BaseResult;

/**
 * Answer to upload_more_pic: the addresses of the uploaded pictures, in order.
 */
public class MorePicResult extends BaseResult {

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
        private String[] lc_pic;

        public String[] getLc_pic() {
            return lc_pic;
        }

        public void setLc_pic(String[] lc_pic) {
            this.lc_pic = lc_pic;
        }
    }
}
