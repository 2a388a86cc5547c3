/*
 * Holds a mobile number, a verification code and a password as public mutable fields set together
 * by its constructor.
 */
package com.lc.aitatamaster.net;

public class TempEntity {
    public String mobile;
    public String verifiCode;
    public String password;

    public TempEntity(String mobile, String verifiCode, String password) {
        this.mobile = mobile;
        this.verifiCode = verifiCode;
        this.password = password;
    }
}
