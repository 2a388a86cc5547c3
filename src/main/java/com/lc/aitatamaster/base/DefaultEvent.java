/*
 * Event-bus payload carrying one string; getInstance builds a new object on every call rather than
 * returning a shared one.
 */
package com.lc.aitatamaster.base;

public class DefaultEvent {

    private String mMsg;

    public static DefaultEvent getInstance(String msg) {
        return new DefaultEvent(msg);
    }

    private DefaultEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
