// Stand-in for EaseUI, the Hyphenate chat UI kit: tells group messages that mention the logged-in
// user ("@name" in the text).
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper sInstance = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return sInstance;
    }

    /** True for a received group text message whose text mentions the logged-in user. */
    public boolean isAtMeMsg(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        return me != null && message.isReceived()
                && message.getChatType() == EMMessage.ChatType.GroupChat
                && message.getBody() instanceof EMTextMessageBody
                && String.valueOf(((EMTextMessageBody) message.getBody()).getMessage()).contains("@" + me);
    }

    /**
     * Clears a group's mention mark. This stand-in shows no group list and so keeps no marks: a
     * mention is read from the message itself, and there is nothing stored to clear.
     */
    public void removeAtMeGroup(String groupId) {
    }
}
