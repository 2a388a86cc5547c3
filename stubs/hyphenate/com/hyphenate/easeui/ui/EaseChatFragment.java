// Stand-in for EaseUI, the Hyphenate chat UI kit: the single-chat screen, built in code without
// resources. Arguments: "userId" = the peer. It lists the conversation's messages (sender name and
// avatar from the profile provider; a tap on an avatar calls clickUserImg), and has a text box with a
// "Send" button (sendMessageCheck) and a "More" button (onClickBtnRight2). While resumed it listens to
// the chat manager and counts as a foreground chat screen for EaseUI.hasForegroundActivies.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    /** The peer of this chat, from the "userId" argument. */
    protected String toChatUsername;

    private ScrollView scrollView;
    private LinearLayout messageList;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        toChatUsername = getArguments() == null ? null : getArguments().getString("userId");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("Message");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            input.setText("");
            sendMessageCheck(text);
        });
        bar.addView(send);
        Button more = new Button(context);
        more.setText("More");
        more.setOnClickListener(v -> onClickBtnRight2(input.getText().toString()));
        bar.addView(more);
        root.addView(bar);
        refreshList();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EaseUI.getInstance().setChatScreenResumed(true);
        EMClient.getInstance().chatManager().addMessageListener(this);
        refreshList();
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUI.getInstance().setChatScreenResumed(false);
        super.onPause();
    }

    /** Hook of the send button: by default sends the typed text. */
    protected void sendMessageCheck(String text) {
        sendTextMessage(text);
    }

    /** Hook of the "More" button, given the typed text; does nothing by default. */
    protected void onClickBtnRight2(String text) {
    }

    /** Hook of a tap on a message's avatar, given the sender; does nothing by default. */
    protected void clickUserImg(String username) {
    }

    /** Builds a text message to the peer and sends it. */
    protected void sendTextMessage(String text) {
        sendMessage(EMMessage.createSendMessage(text, toChatUsername));
    }

    /** Hands the message to the chat manager and shows it. */
    protected void sendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshList();
    }

    /** Reloads the conversation's messages, which the screen shows and so marks as read. */
    protected void refreshList() {
        if (messageList == null || getActivity() == null) return;
        EMClient.getInstance().chatManager().markAllMessagesAsRead(toChatUsername);
        messageList.removeAllViews();
        for (EMMessage message : EMClient.getInstance().chatManager().getMessages(toChatUsername)) {
            messageList.addView(messageRow(message));
        }
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    private View messageRow(final EMMessage message) {
        Context context = getActivity();
        EaseUser user = EaseUI.getInstance().getUser(message.getFrom());
        boolean hasName = user != null && user.getNickname() != null && !user.getNickname().isEmpty();
        String name = hasName ? user.getNickname() : message.getFrom();
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);

        ImageView avatar = new ImageView(context);
        avatar.setContentDescription("avatar");
        avatar.setOnClickListener(v -> clickUserImg(message.getFrom()));
        if (user != null && user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            Glide.with(getActivity()).load(user.getAvatar()).into(avatar);
        } else {
            avatar.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(size / 4, 0, size / 4, 0);
        TextView nameView = new TextView(context);
        nameView.setText(name);
        TextView textView = new TextView(context);
        textView.setText(message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
        texts.addView(nameView);
        texts.addView(textView);

        LinearLayout row = new LinearLayout(context);
        row.setPadding(size / 4, size / 4, size / 4, size / 4);
        row.setGravity(message.isReceived() ? Gravity.START : Gravity.END);
        if (message.isReceived()) row.addView(avatar, size, size);
        row.addView(texts);
        if (!message.isReceived()) row.addView(avatar, size, size);
        return row;
    }

    /** Shows the received messages that belong to this conversation. */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message.conversationId() != null && message.conversationId().equals(toChatUsername)) {
                refreshOnUiThread();
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    /** A recalled message leaves the list. */
    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    private void refreshOnUiThread() {
        if (getActivity() != null) getActivity().runOnUiThread(this::refreshList);
    }
}
