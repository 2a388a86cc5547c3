// Stand-in for the Hyphenate chat SDK: a chat message kept in memory by the in-process chat manager.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Type { TXT, CMD }

    public enum Status { CREATE, SUCCESS }

    private final Type type;
    private final boolean received;
    private final Map<String, Object> attributes = new HashMap<>();
    private EMMessageBody body;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private String from;
    private String to;
    private boolean unread;
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;

    private EMMessage(Type type, boolean received) {
        this.type = type;
        this.received = received;
        this.unread = received;
    }

    /** A message that came to this client; it starts unread. */
    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, true);
    }

    /** A single-chat text message from the logged-in user to {@code to}. */
    public static EMMessage createSendMessage(String text, String to) {
        EMMessage message = new EMMessage(Type.TXT, false);
        message.addBody(new EMTextMessageBody(text));
        message.setFrom(EMClient.getInstance().getCurrentUser());
        message.setTo(to);
        return message;
    }

    public Type getType() {
        return type;
    }

    public boolean isReceived() {
        return received;
    }

    /** The other party of a single chat: the sender of a received message, the recipient of a sent one. */
    public String getUserName() {
        return received ? from : to;
    }

    /** The conversation the message belongs to: the other party, or the group or room. */
    public String conversationId() {
        return chatType == ChatType.Chat ? getUserName() : to;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }
}
