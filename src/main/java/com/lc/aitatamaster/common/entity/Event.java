package com.lc.aitatamaster.common.entity;

/**
 * EventBus payload posted by MineFragment's order shortcuts; DispatchActivity
 * opens the order tab whose page the data names ("0" to "3").
 */
public class Event {

    private String data;

    public Event(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
