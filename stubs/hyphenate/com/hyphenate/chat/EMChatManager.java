// Stand-in for the Hyphenate chat SDK: the chat manager. There is no chat service here, so it keeps
// every conversation in memory. receive(...) and recall(...) stand for the service's side: a run calls
// them to make the client hear an incoming or recalled message.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, List<EMMessage>> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Conversations already live in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** Sends a message: with no service to refuse it, it is stored as sent. */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.SUCCESS);
        saveMessage(message);
    }

    /** Stores a message in its conversation, kept in time order. */
    public synchronized void saveMessage(EMMessage message) {
        List<EMMessage> list = conversations.get(message.conversationId());
        if (list == null) conversations.put(message.conversationId(), list = new ArrayList<>());
        int i = list.size();
        while (i > 0 && list.get(i - 1).getMsgTime() > message.getMsgTime()) i--;
        list.add(i, message);
    }

    /** The messages of one conversation, oldest first. */
    public synchronized List<EMMessage> getMessages(String conversationId) {
        List<EMMessage> list = conversations.get(conversationId);
        return list == null ? Collections.<EMMessage>emptyList() : new ArrayList<>(list);
    }

    /** Every conversation, keyed by its id, in the order each began. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        for (Map.Entry<String, List<EMMessage>> e : conversations.entrySet()) {
            all.put(e.getKey(), new EMConversation(e.getKey(), new ArrayList<>(e.getValue())));
        }
        return all;
    }

    public synchronized void markAllMessagesAsRead(String conversationId) {
        for (EMMessage m : getMessages(conversationId)) m.setUnread(false);
    }

    /** Counts the unread received messages of all conversations. */
    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : getAllConversations().values()) count += c.getUnreadMsgCount();
        return count;
    }

    /**
     * Stands for the service delivering a message to this client: a text message is stored and
     * onMessageReceived is called, a command message goes to onCmdMessageReceived. Listeners are
     * called on the caller's thread.
     */
    public void receive(EMMessage message) {
        List<EMMessage> one = Collections.singletonList(message);
        if (message.getType() == EMMessage.Type.CMD) {
            for (EMMessageListener l : listeners) l.onCmdMessageReceived(one);
            return;
        }
        saveMessage(message);
        for (EMMessageListener l : listeners) l.onMessageReceived(one);
    }

    /**
     * Stands for the service recalling a message (the same object given to receive or send): it leaves
     * its conversation and listeners hear onMessageRecalled on the caller's thread.
     */
    public void recall(EMMessage message) {
        synchronized (this) {
            List<EMMessage> list = conversations.get(message.conversationId());
            if (list != null) list.remove(message);
        }
        List<EMMessage> one = Collections.singletonList(message);
        for (EMMessageListener l : listeners) l.onMessageRecalled(one);
    }
}
