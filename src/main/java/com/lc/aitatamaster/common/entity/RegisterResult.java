/*
 * Registration answer with eight fields, each with a plain getter and setter. Only userId is
 * numeric; every other field, hasPassword and hasPay included, is a String, so callers compare
 * those two as text rather than testing them as booleans.
 */
package com.lc.aitatamaster.common.entity;

import com.lc.aitatamaster.base.BaseResult;

public class RegisterResult extends BaseResult {

    private String token;
    /**
     * An int, so it reads 0 rather than null when never set, and that cannot be told apart from a
     * real id of 0.
     */
    private int userId;
    private String userName;
    private String wxUserName;
    private String hasPassword;
    private String rongYunToken;
    private String hasPay;
    private String headImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHasPay() {
        return hasPay;
    }

    public void setHasPay(String hasPay) {
        this.hasPay = hasPay;
    }

    public String getRongYunToken() {
        return rongYunToken;
    }

    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }

    public String getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(String hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    public void setWxUserName(String wxUserName) {
        this.wxUserName = wxUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
