package com.lc.aitatamaster.huanxintrue;

public interface MoveBtnListener {
    public void notifyData(String string,String type);
}
