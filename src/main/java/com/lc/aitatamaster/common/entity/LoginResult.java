/*
 * Login answer made of an int status and a nested data object with the counselor's fields.
 * LoginPresenter stores the status before passing the whole object to the view. Every value in the
 * nested object is kept as a String, including the id and uuid fields that the sample below shows
 * as numbers.
 */
package com.lc.aitatamaster.common.entity;

import com.lc.aitatamaster.base.BaseResult;

public class LoginResult extends BaseResult {

    /**
     * status : 1
     * msg : 登录成功
     * data : {"counselor_id":21,"uuid":2,"uuid_password":2}
     */

    private int status;
    /**
     * Stays null unless setData is called or it is filled in, so check it before reading counselor
     * fields.
     */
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

    /**
     * Only counselor_id, uuid and uuid_password appear in the sample above; avatar, tel and name
     * have the same plain accessors and stay null unless set.
     */
    public static class DataBean {
        /**
         * counselor_id : 21
         * uuid : 2
         * uuid_password : 2
         */

        private String counselor_avatar;
        private String counselor_id;
        private String counselor_tel;
        private String counselor_name;
        private String uuid;
        private String uuid_password;

        public String getCounselor_avatar() {
            return counselor_avatar;
        }

        public void setCounselor_avatar(String counselor_avatar) {
            this.counselor_avatar = counselor_avatar;
        }

        public String getCounselor_id() {
            return counselor_id;
        }

        public void setCounselor_id(String counselor_id) {
            this.counselor_id = counselor_id;
        }

        public String getCounselor_tel() {
            return counselor_tel;
        }

        public void setCounselor_tel(String counselor_tel) {
            this.counselor_tel = counselor_tel;
        }

        public String getCounselor_name() {
            return counselor_name;
        }

        public void setCounselor_name(String counselor_name) {
            this.counselor_name = counselor_name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid_password() {
            return uuid_password;
        }

        public void setUuid_password(String uuid_password) {
            this.uuid_password = uuid_password;
        }
    }
}
