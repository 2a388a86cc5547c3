/*
 * Callback from ChatActivity to the fragment: "0" refreshes, "minganci" sets the sensitive words,
 * and any other type is sent as text.
 */
package com.lc.aitatamaster.huanxintrue;

import java.util.List;

public interface MsgEvrentListener {
    public void notifyData(String type, String uid, List<String> listSensitive);
}
