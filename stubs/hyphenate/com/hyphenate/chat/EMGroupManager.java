// Stand-in for the Hyphenate chat SDK: the group manager. The in-process stand-in keeps no groups.
package com.hyphenate.chat;

public class EMGroupManager {
    /** Loads the stored groups into memory; there are none here, as no group is ever joined. */
    public void loadAllGroups() {
    }
}
