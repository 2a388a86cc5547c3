/*
 * Callback from the chat fragment to its activity: type "0" opens the phrase popup, and other
 * types carry flagged text.
 */
package com.lc.aitatamaster.huanxintrue;

public interface MoveBtnListener {
    public void notifyData(String type,String text);
}
