/*
 * Plain holder of password, verification code and mobile; the constructor takes them in that
 * order, mobile last.
 */
package com.lc.aitatamaster.common.entity;

public class LoginEntity {
    public String password;
    public String verifiCode;
    public String mobile;

    public LoginEntity(String password, String verifiCode, String mobile) {
        this.password = password;
        this.verifiCode = verifiCode;
        this.mobile = mobile;
    }
}
