package com.lc.aitatamaster.huanxintrue;

import java.util.List;

public interface MsgEvrentListener {
    public void notifyData(String type, String nativeIn, List<String> listWorld);
}
