package com.lc.aitatamaster.huanxintrue;

import org.litepal.crud.DataSupport;

/**
 * LitePal row caching a chat peer's name and avatar under its chat id (uid).
 */
public class LitePalBean extends DataSupport {

    private String uid;
    private String name;
    private String img;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
