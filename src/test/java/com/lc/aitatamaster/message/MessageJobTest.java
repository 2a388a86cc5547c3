/*
 * Robolectric tests that drive the counselor app's messages tab, message lists, booking screen and
 * client profile with real taps, then check both the views and the counselor record kept by the
 * test server. Most tests log in, build or start a screen, and take the screen each tap opened
 * with next(). Where a screen must be checked again later, its controller is paused before the new
 * screen is taken and resumed afterwards, like a screen that is covered and then uncovered. Rows
 * are read by child index, so they must already be laid out. Chat messages are handed straight to
 * the EMClient chat manager as received messages.
 */
package com.lc.aitatamaster.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lc.aitatamaster.JobTest;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.common.activity.DispatchActivity;
import com.lc.aitatamaster.huanxintrue.ChatActivity;
import com.lc.aitatamaster.message.activity.BookOrderActivity;
import com.lc.aitatamaster.message.activity.MessageDetailActivity;
import com.lc.aitatamaster.message.activity.UserInfoActivity;
import com.lc.aitatamaster.order.fragment.OrderNoPayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Messages tab, system and order messages, and the order and profile screens reached from a chat. */
public class MessageJobTest extends JobTest {

    /**
     * Logs in before the main screen is built so it opens signed in; idle() follows setup() so
     * views read next reflect whatever start-up queued.
     */
    private ActivityController<DispatchActivity> home() {
        login();
        ActivityController<DispatchActivity> home = Robolectric.buildActivity(DispatchActivity.class).setup();
        idle();
        return home;
    }

    /** Coming back to a screen paused when another opened over it. */
    private void backTo(ActivityController<?> screen) {
        // Only resume() is needed because callers paused this controller themselves before taking
        // the next screen; the idle() lets refreshes done on resume reach the views.
        screen.resume();
        idle();
    }

    /**
     * Reads by child index, not adapter position, so i counts laid-out rows from the top and works
     * only for rows already on screen.
     */
    private static String row(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /**
     * Content of the most recently shown PopupWindow; each picker tap re-reads it, so a popup
     * opened after another is the one searched.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A tap on a shown text, landing on the row, tab or button that holds it. */
    private void tapText(View root, String text) {
        View v = find(root, text);
        // Climbs from the text's view to its first clickable ancestor, since a label inside a row
        // or button may not take clicks itself; the loop assumes such an ancestor exists.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    @Test
    public void j13MessagesTabShowsCounselorAndSwitchesWorkState() {
        DispatchActivity home = home().get();
        assertEquals("林静", text(home, R.id.tv_msg_name));
        assertEquals("工作中", text(home, R.id.tv_work_state));
        assertEquals("2", text(home, R.id.tv_sys_msg_num));
        assertEquals("1", text(home, R.id.tv_order_msg_num));

        // Each tap flips the state and saves it: resting is stored as lc_status "2" and working as
        // "1", and a freshly started main screen shows the saved value.
        tap(home, R.id.tv_work_state);
        assertEquals("休息中", text(home, R.id.tv_work_state));
        assertEquals("2", server.counselor().get("lc_status").getAsString());
        DispatchActivity again = start(DispatchActivity.class);
        assertEquals("休息中", text(again, R.id.tv_work_state));
        tap(again, R.id.tv_work_state);
        assertEquals("工作中", text(again, R.id.tv_work_state));
        assertEquals("1", server.counselor().get("lc_status").getAsString());
    }

    /** J13/J16: a client with no order writes twice; the tab lists the chat, which opens and is then read. */
    @Test
    public void j13ChatConversationIsListedAndOpens() {
        ActivityController<DispatchActivity> home = home();
        RecyclerView rv = home.get().findViewById(R.id.rv_conversation);
        assertEquals(0, rv.getChildCount());
        // Two messages from one sender make one conversation with two unread, checked below as the
        // badge "2" with the later text as the preview.
        for (String text : new String[]{"老师在吗", "想约个时间"}) {
            EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            m.addBody(new EMTextMessageBody(text));
            m.setFrom("user_104");
            m.setTo("counselor_1");
            EMClient.getInstance().chatManager().receive(m);
        }
        // Switching to the Mine tab and back to Messages makes the tab show the conversation that
        // arrived after it was built.
        tap(home.get(), R.id.rl_mine);
        tap(home.get(), R.id.rl_mes);
        assertEquals(1, rv.getChildCount());
        assertEquals("user_104", row(rv, 0, R.id.tv_name));
        assertEquals("想约个时间", row(rv, 0, R.id.tv_info));
        assertEquals("2", row(rv, 0, R.id.tv_num));

        tap(rv.getChildAt(0));
        // Paused before the chat is taken, so backTo can resume it as the covered screen.
        home.pause();
        Activity chat = next(home.get());
        assertTrue(find(chat.getWindow().getDecorView(), "老师在吗") != null);
        assertTrue(find(chat.getWindow().getDecorView(), "想约个时间") != null);
        backTo(home);
        // Opening the chat marked the conversation read, so after returning its unread badge is
        // hidden.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.tv_num).getVisibility());
    }

    @Test
    public void j14SystemMessagesShowUnreadDotsAndReadOne() {
        ActivityController<DispatchActivity> home = home();
        tap(home.get(), R.id.rl_sys_msg);
        home.pause();
        // The list is built from the intent the tap started, with its own controller, so it too
        // can be paused and resumed later.
        ActivityController<MessageDetailActivity> list = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        idle();
        RecyclerView rv = list.get().findViewById(R.id.rv);
        assertEquals("服务审核", row(rv, 0, R.id.tv_title));
        assertEquals("每月20日、21日可提现", row(rv, 1, R.id.tv_info));
        assertEquals("2024-03-01 09:00:00", row(rv, 2, R.id.tv_time));
        // Row 1 starts unread and row 2 read; reading row 1 hides its dot, leaves row 0 unread and
        // drops the home badge from 2 to 1.
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.if_read).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.if_read).getVisibility());

        tap(rv.getChildAt(1));
        list.pause();
        Activity info = next(list.get());
        // The message body goes into the WebView through loadDataWithBaseURL, so the check
        // searches that HTML rather than visible text.
        String html = shadowOf((WebView) info.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("每月20日、21日可申请提现上月收益。"));
        tap(info, R.id.fl_title_back);
        assertTrue(info.isFinishing());
        backTo(list);
        // Looked up again after resuming, in case the list was rebuilt.
        rv = list.get().findViewById(R.id.rv);
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.if_read).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.if_read).getVisibility());
        backTo(home);
        assertEquals("1", text(home.get(), R.id.tv_sys_msg_num));
    }

    @Test
    public void j15OrderMessagesListAndTheirCountClears() {
        ActivityController<DispatchActivity> home = home();
        tap(home.get(), R.id.rl_order_msg);
        home.pause();
        Activity list = next(home.get());
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        assertEquals("陈先生的订单待付款", row(rv, 0, R.id.tv_info));
        assertEquals("2025-05-28 10:10:00", row(rv, 0, R.id.tv_time));
        assertEquals("小王的订单已完成评价", row(rv, 1, R.id.tv_info));
        backTo(home);
        // Opening the order message list clears the home badge completely: it is hidden rather
        // than showing zero.
        assertEquals(View.GONE, home.get().findViewById(R.id.tv_order_msg_num).getVisibility());
    }

    /** J21: an order placed for the client from the chat shows as unpaid in the Orders tab. */
    @Test
    public void j21PlaceOrderForClientFromChat() {
        login();
        ChatActivity chat = start(ChatActivity.class, new Intent().putExtra("userId", "user_101").putExtra("uid", "user_101"));
        tap(chat, R.id.rl_order);
        Activity book = next(chat);
        assertEquals("小王", text(book, R.id.tv_user_name));
        // Submitting or opening the name picker before any category gives the same category
        // prompt.
        tap(book, R.id.tv_btn);
        assertEquals("请选择服务类别", toast());
        tap(book, R.id.rl_serves_name);
        assertEquals("请选择服务类别", toast());

        tap(book, R.id.rl_serves);
        tapText(popup(), "家庭教育");
        tapText(popup(), "确定");
        assertEquals("家庭教育", text(book, R.id.tv_serves));
        tap(book, R.id.tv_btn);
        assertEquals("请选择服务名称", toast());
        // a name tapped and then cancelled is not chosen
        tap(book, R.id.rl_serves_name);
        tapText(popup(), "亲子沟通");
        tapText(popup(), "取消");
        tap(book, R.id.tv_btn);
        assertEquals("请选择服务名称", toast());
        tap(book, R.id.rl_serves_name);
        tapText(popup(), "亲子沟通");
        tapText(popup(), "确定");
        assertEquals("亲子沟通", text(book, R.id.tv_serves_name));
        // Choosing a name fills its price, and tapping rl_down_money copies that price into the
        // editable amount.
        assertEquals("150", text(book, R.id.tv_money));
        tap(book, R.id.rl_down_money);
        assertEquals("150", text(book, R.id.et_money));
        // a category tapped and then cancelled is not chosen: the names are still 家庭教育's
        tap(book, R.id.rl_serves);
        tapText(popup(), "情感咨询");
        tapText(popup(), "取消");
        tap(book, R.id.rl_serves_name);
        assertNotNull(find(popup(), "亲子沟通"));
        tapText(popup(), "取消");
        // another category clears the name and price chosen in the last one
        tap(book, R.id.rl_serves);
        tapText(popup(), "情感咨询");
        tapText(popup(), "确定");
        assertEquals("请选择", text(book, R.id.tv_serves_name));
        assertEquals("", text(book, R.id.tv_money));
        tap(book, R.id.tv_btn);
        assertEquals("请选择服务名称", toast());
        tap(book, R.id.rl_serves);
        tapText(popup(), "家庭教育");
        tapText(popup(), "确定");
        tap(book, R.id.rl_serves_name);
        tapText(popup(), "亲子沟通");
        tapText(popup(), "确定");
        tap(book, R.id.tv_btn);
        assertEquals("下单成功", toast());
        assertTrue(book.isFinishing());

        // A new main screen is started so the Orders tab loads its lists after the order was
        // placed.
        DispatchActivity home = start(DispatchActivity.class);
        tap(home, R.id.rl_order);
        tapText(home.findViewById(R.id.tb_title), "待付款");
        RecyclerView rv = null;
        // The order pages are fragments nested inside the tab fragments, so both fragment managers
        // are searched and the unpaid page's list is kept.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                rv = page instanceof OrderNoPayFragment ? page.getView().findViewById(R.id.order_lst) : rv;
            }
        }
        assertTrue(rv.isShown());
        // Counted through the adapter because not every row need be laid out; the new order sits
        // first, ahead of the two already on the server.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("小王", row(rv, 0, R.id.tv_user_name));
        assertEquals("亲子沟通", row(rv, 0, R.id.tv_title));
        assertEquals("待付款：150元", row(rv, 0, R.id.tv_money));
    }

    /** The amount field keeps two decimals at most and no leading zero before a digit. */
    @Test
    public void bookOrderAmountFieldRules() {
        login();
        Activity book = start(BookOrderActivity.class, new Intent().putExtra("id", "user_103"));
        // Each type replaces the text and the field rewrites it: a third decimal is dropped, a
        // bare point gets a leading zero, and a digit after a leading zero is refused, so 05 stays
        // 0.
        type(book, R.id.et_money, "12.345");
        assertEquals("12.34", text(book, R.id.et_money));
        type(book, R.id.et_money, ".");
        assertEquals("0.", text(book, R.id.et_money));
        type(book, R.id.et_money, "05");
        assertEquals("0", text(book, R.id.et_money));
        type(book, R.id.et_money, "0.5");
        assertEquals("0.5", text(book, R.id.et_money));
    }

    @Test
    public void j22ClientProfileAndRemark() {
        login();
        Activity profile = start(UserInfoActivity.class, new Intent().putExtra("id", "103"));
        assertEquals("陈先生", text(profile, R.id.tv_user_name));
        assertEquals("2025-02-09", text(profile, R.id.tv_time));
        assertEquals("想改善亲子沟通。", text(profile, R.id.tv_info));
        assertEquals(4, ((RecyclerView) profile.findViewById(R.id.rv_king)).getChildCount());
        RecyclerView labels = profile.findViewById(R.id.rv);
        assertEquals(2, labels.getChildCount());
        assertTrue(find(labels, "亲子") != null && find(labels, "家庭") != null);
        assertEquals("", text(profile, R.id.et));

        // tv_btn with an empty remark is refused; the save is tv_title_two, which closes the
        // screen, and reopening the profile shows the stored remark.
        tap(profile, R.id.tv_btn);
        assertEquals("请填写备注内容", toast());
        type(profile, R.id.et, "每周三下午复诊");
        tap(profile, R.id.tv_title_two);
        assertEquals("修改成功", toast());
        assertTrue(profile.isFinishing());
        Activity again = start(UserInfoActivity.class, new Intent().putExtra("id", "103"));
        assertEquals("每周三下午复诊", text(again, R.id.et));
    }
}
