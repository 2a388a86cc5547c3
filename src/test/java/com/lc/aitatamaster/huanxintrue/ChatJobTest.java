/*
 * Tests the chat screen against the chat client. Client messages are injected through
 * chatManager().receive, and sent messages are read back with getMessages on the client's
 * conversation. The server's sensitive-word records are checked alongside. Views are located by
 * label or text with JobTest's view-based find. avatarOf climbs from a message's text to its row
 * to reach the avatar. Notifications are read from the NotificationManager shadow.
 */
package com.lc.aitatamaster.huanxintrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lc.aitatamaster.JobTest;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.common.activity.DispatchActivity;
import com.lc.aitatamaster.net.RetrofitFactory;
import com.lc.aitatamaster.order.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Chat with a client (chat stand-in as the service's side) and the notices around it. */
public class ChatJobTest extends JobTest {

    /** Opens the chat with a client as the order and refund details do: both extras carry the chat id. */
    private ChatActivity chat(String client) {
        login();
        // Both extras are set to the same chat id, so the screen works whichever one it reads.
        return start(ChatActivity.class, new Intent().putExtra("userId", client).putExtra("uid", client));
    }

    /** A text message from a client's app, which puts the client's name in the "name" attribute. */
    private static EMMessage received(String from, String name, String text) {
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.addBody(new EMTextMessageBody(text));
        m.setFrom(from);
        m.setTo("counselor_1");
        // Outgoing messages carry the counselor's name and image in the same two attributes
        // (checked in J16).
        m.setAttribute("name", name);
        m.setAttribute("image", "");
        return m;
    }

    private static void receive(EMMessage message) {
        EMClient.getInstance().chatManager().receive(message);
    }

    private void send(Activity chat, String text) {
        ((TextView) find(chat, "Message")).setText(text);
        tap(find(chat, "Send"));
    }

    private static EMMessage last(String conversation) {
        List<EMMessage> messages = EMClient.getInstance().chatManager().getMessages(conversation);
        // Assumes the conversation holds at least one message; an empty list would make the index
        // -1 and throw.
        return messages.get(messages.size() - 1);
    }

    /** The avatar of the message row that shows this text. */
    private static View avatarOf(Activity chat, String text) {
        // A message's text view sits two levels under its row. The avatar is the row's first child
        // if that child's content description is "avatar", and otherwise its last child, which
        // covers both the received and the sent layouts.
        ViewGroup row = (ViewGroup) find(chat, text).getParent().getParent();
        View first = row.getChildAt(0);
        return "avatar".equals(first.getContentDescription()) ? first : row.getChildAt(row.getChildCount() - 1);
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void j16ChatWithClientFromOrderDetail() {
        login();
        Activity detail = start(OrderDetailActivity.class, new Intent().putExtra("id", "10").putExtra("type", "1"));
        tap(detail, R.id.rl_mes);
        ChatActivity chat = (ChatActivity) next(detail);
        assertEquals("聊天", text(chat, R.id.tv_title_text));

        receive(received("user_101", "小王", "老师您好"));
        idle();
        // Receiving shows the sender's chat id as a toast.
        assertEquals("user_101", toast());
        assertNotNull(find(chat, "老师您好"));
        assertNotNull(find(chat, "小王"));
        send(chat, "您好，请讲");
        assertNotNull(find(chat, "您好，请讲"));
        assertEquals("林静", last("user_101").getStringAttribute("name", null));
        assertEquals("", last("user_101").getStringAttribute("image", null));

        receive(received("user_102", "阿敏", "在吗"));
        // A message from a different client raises this screen's unread count instead of appearing
        // in the open chat.
        waitUntil(() -> text(chat, R.id.tv_count_un_read).equals("1"));
        tap(detail, R.id.rl_mes);
        // Opened again, the chat is titled with the client's name, taken from the received
        // message's name attribute.
        assertEquals("小王", text(next(detail), R.id.tv_title_text));
    }

    @Test
    public void j17SensitiveWordIsMaskedAndReported() {
        ChatActivity chat = chat("user_101");
        send(chat, "加我微信吧");
        // Each listed word is replaced by exactly two asterisks: "微信" has two characters and
        // becomes "**".
        assertNotNull(find(chat, "加我**吧"));
        assertNull(find(chat, "加我微信吧"));
        JsonArray records = server.sensitiveRecords();
        assertEquals(1, records.size());
        JsonObject record = records.get(0).getAsJsonObject();
        // talk_id "101" is the client id's digits after "_". user_id and type_id are compared to
        // the values this flow is expected to report.
        assertEquals("1", record.get("user_id").getAsString());
        assertEquals("101", record.get("talk_id").getAsString());
        assertEquals("2", record.get("type_id").getAsString());
        assertEquals("加我微信吧", record.get("text").getAsString());
    }

    /** sendMessageCheck: every listed word at each place is masked, one report keeps the original; clean text goes as typed, unreported. */
    @Test
    public void sensitiveWordMaskingRule() {
        ChatActivity chat = chat("user_102");
        send(chat, "微信或支付宝都行，微信优先");
        // Every occurrence is masked, and "支付宝", though three characters long, also becomes "**".
        assertEquals("**或**都行，**优先", ((EMTextMessageBody) last("user_102").getBody()).getMessage());
        send(chat, "明天下午三点见");
        assertNotNull(find(chat, "明天下午三点见"));
        JsonArray records = server.sensitiveRecords();
        // Two sends produce one record, because the clean text is not reported.
        assertEquals(1, records.size());
        assertEquals("微信或支付宝都行，微信优先", records.get(0).getAsJsonObject().get("text").getAsString());
        assertEquals("102", records.get(0).getAsJsonObject().get("talk_id").getAsString());
    }

    @Test
    public void j18QuickPhrasePopupSendsTheTappedPhrase() {
        ChatActivity chat = chat("user_101");
        tap(find(chat, "More"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(find(popup.getContentView(), "您好，请问有什么可以帮您？"));
        assertNotNull(find(popup.getContentView(), "今天的咨询就到这里，祝您生活愉快。"));
        tap(find(popup.getContentView(), "请稍等，我整理一下思路。"));
        // Tapping a phrase closes the popup and sends that phrase as a text message.
        assertFalse(popup.isShowing());
        assertNotNull(find(chat, "请稍等，我整理一下思路。"));
        assertEquals("请稍等，我整理一下思路。", ((EMTextMessageBody) last("user_101").getBody()).getMessage());
    }

    @Test
    public void j19HistoryButtonReloadsTheList() {
        ChatActivity chat = chat("user_101");
        // Stored by the chat client with no listener call, as a message synced from elsewhere is.
        EMMessage synced = received("user_101", "小王", "昨天的留言");
        // saveMessage stores the message without calling any listener, so the open screen does not
        // show it until the list is reloaded.
        EMClient.getInstance().chatManager().saveMessage(synced);
        assertNull(find(chat, "昨天的留言"));
        tap(chat, R.id.rl_history);
        assertNotNull(find(chat, "昨天的留言"));
        // Reloading the history also marks the loaded message as read.
        assertFalse(synced.isUnread());
    }

    /** J20: the client's avatar opens the profile with the id after "_"; the counselor's own opens nothing. */
    @Test
    public void j20ClientAvatarOpensTheProfile() {
        ChatActivity chat = chat("user_101");
        send(chat, "您好");
        receive(received("user_101", "小王", "老师好"));
        idle();
        tap(avatarOf(chat, "您好"));
        // Tapping the counselor's own avatar starts no activity.
        assertNull(shadowOf(chat).getNextStartedActivity());
        tap(avatarOf(chat, "老师好"));
        Activity profile = next(chat);
        // The profile gets the part of "user_101" after "_".
        assertEquals("101", profile.getIntent().getStringExtra("id"));
        assertEquals("小王", text(profile, R.id.tv_user_name));
    }

    /** J23: a notification while no chat screen is in front, none while one is. */
    @Test
    public void j23MessageWhileAwayPostsNotification() {
        login();
        start(DispatchActivity.class);
        receive(received("user_101", "小王", "老师您好"));
        // With only the main screen in front, the message posts one notification titled with the
        // sender's chat id.
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("user_101", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("老师您好", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        start(ChatActivity.class, new Intent().putExtra("userId", "user_101").putExtra("uid", "user_101"));
        receive(received("user_102", "阿敏", "在吗"));
        // Still one notification: nothing new is posted while a chat screen is in front.
        assertEquals(1, notifications().size());
    }

    @Test
    public void j24RecalledMessageIsReplacedAndBadgeAskedAgain() {
        login();
        DispatchActivity home = start(DispatchActivity.class);
        // Seeded unread count before any chat message arrives.
        assertEquals("3", text(home, R.id.msg_no_read));
        EMMessage message = received("user_101", "小王", "发错了");
        receive(message);
        // Meanwhile a system message is read elsewhere, so asking again gives a lower count.
        RetrofitFactory.getInstance().getSysDetail("2").blockingFirst();
        EMClient.getInstance().chatManager().recall(message);
        idle();
        // 3 seeded + 1 chat − 1 recalled − 1 system message read = 2.
        assertEquals("2", text(home, R.id.msg_no_read));
        ChatActivity chat = start(ChatActivity.class, new Intent().putExtra("userId", "user_101").putExtra("uid", "user_101"));
        // The recalled message is replaced in the chat by a notice naming the sender's chat id.
        assertNotNull(find(chat, "user_101 撤回了一条消息"));
        assertNull(find(chat, "发错了"));
    }
}
