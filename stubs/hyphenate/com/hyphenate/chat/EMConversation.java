// Stand-in for the Hyphenate chat SDK: one conversation as the in-process chat manager holds it, a
// copy of its messages at the time it was asked for.
package com.hyphenate.chat;

import java.util.List;

public class EMConversation {
    private final String id;
    private final List<EMMessage> messages;

    EMConversation(String id, List<EMMessage> messages) {
        this.id = id;
        this.messages = messages;
    }

    /** The other party of a single chat, or the group or room. */
    public String conversationId() {
        return id;
    }

    /** The newest message, or null when none is left. */
    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The received messages not yet read. */
    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : messages) if (m.isReceived() && m.isUnread()) count++;
        return count;
    }
}
