package com.lc.aitatamaster.mine.entity;

/**
 * Pickable row of a popup list: text, id and check (1 unchecked, 2 checked).
 */
public class ServseBean {

    private String text;
    private String id;
    private int check;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
