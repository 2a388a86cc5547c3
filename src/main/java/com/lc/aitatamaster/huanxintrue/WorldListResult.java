package com.lc.aitatamaster.huanxintrue;

import com.lc.aitatamaster.base.BaseResult;

import java.util.List;

/**
 * Answer to sensitive_list: the words masked in outgoing chat text. Its rows have the shape of
 * NormalTalkResult's.
 */
public class WorldListResult extends BaseResult {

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
        private List<NormalTalkResult.DataBean.NormalBean> sensitive_list;

        public List<NormalTalkResult.DataBean.NormalBean> getSensitive_list() {
            return sensitive_list;
        }

        public void setSensitive_list(List<NormalTalkResult.DataBean.NormalBean> sensitive_list) {
            this.sensitive_list = sensitive_list;
        }
    }
}
