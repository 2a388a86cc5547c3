/*
 * Common server reply envelope: Gson fills an error code and a result text, and success means the
 * code equals REQUEST_SUCCESS_MARK, which is 0.
 */
package com.lc.aitatamaster.base;

import com.google.gson.annotations.SerializedName;

public class BaseResult {

    @SerializedName(value = "error_code")
    private int error_code;
    @SerializedName("result")
    private String result;

    public int getCode() {
        return error_code;
    }

    public boolean isSuccess() {
        return error_code==Constant.REQUEST_SUCCESS_MARK;
    }

    public String getMsg() {
        return result;
    }

    public void setMsg(String msg) {
        this.result = msg;
    }

}
