/*
 * Robolectric tests for the Mine tab screens, each driving the real activities with taps and
 * typing and then checking both the views and what the test server stored for the signed-in
 * counselor. Screens opened from another are taken with next(), while screens that must be read
 * again after a child closes are built through an ActivityController and cycled by reload().
 * Uploads and network calls are awaited with waitUntil, and the server clock is fixed with clockAt
 * where a rule depends on the day of the month. The helpers at the end read rows by adapter
 * position, join several TextViews into one space-separated string, drive wheel pickers by index
 * and feed a generated photo through the image picker.
 */
package com.lc.aitatamaster.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lc.aitatamaster.JobTest;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.net.RetrofitFactory;
import com.lc.aitatamaster.common.activity.DispatchActivity;
import com.lc.aitatamaster.common.activity.LoginActivity;
import com.lc.aitatamaster.huanxintrue.ChatActivity;
import com.lc.aitatamaster.mine.activity.AddServseActivity;
import com.lc.aitatamaster.mine.activity.ChangeMineActivity;
import com.lc.aitatamaster.mine.activity.FeedBackActivity;
import com.lc.aitatamaster.mine.activity.MinePersonalActivity;
import com.lc.aitatamaster.mine.activity.MineSafeActivity;
import com.lc.aitatamaster.mine.activity.MineSetActivity;
import com.lc.aitatamaster.mine.activity.MineTakeActivity;
import com.lc.aitatamaster.mine.activity.MineTakeInfoActivity;
import com.lc.aitatamaster.mine.activity.MineTakeRecordActivity;
import com.lc.aitatamaster.mine.activity.MyBangActivity;
import com.lc.aitatamaster.mine.activity.MyMoneyActivity;
import com.lc.aitatamaster.mine.activity.MyServesActivity;
import com.lc.aitatamaster.mine.activity.MyWorkActivity;
import com.lc.aitatamaster.mine.activity.OrderBackMoneyActivity;
import com.lc.aitatamaster.mine.activity.TagActivity;
import com.lc.mylibrarytest.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Random;

import stubserver.Server;

/** The Mine tab's jobs (J32-J46) and the rules they rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobTest extends JobTest {

    @Test
    public void j32MineTabShowsSummaryAndOrderBadges() {
        Activity main = mineTab().get();
        assertEquals("林静", text(main, R.id.tv_personal_name));
        // tv_position shows the counselor's rank, the same 5 shown on the counselor's own row of
        // the ranking screen in j33.
        assertEquals("5", text(main, R.id.tv_position));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_tag)).getAdapter().getItemCount());
        assertEquals("2", text(main, R.id.no_pay_num));
        assertEquals("2", text(main, R.id.no_talk_num));
        assertEquals("4", text(main, R.id.finish_num));
        assertEquals("3", text(main, R.id.back_num));
    }

    @Test
    public void j33RankingShowsPodiumListOwnRowAndInfo() {
        Activity main = mineTab().get();
        tap(main, R.id.ll_bang);
        Activity bang = next(main);
        assertEquals(MyBangActivity.class, bang.getClass());
        assertEquals("周老师", text(bang, R.id.tv_zhong_name));
        assertEquals("好评数：42", text(bang, R.id.tv_zhong_good_num));
        assertEquals("吴老师", text(bang, R.id.tv_left_name));
        assertEquals("接单数：33", text(bang, R.id.tv_right_order_num));
        // The list starts below the three podium places, so its row 0 holds rank 4.
        View fourth = row(bang.findViewById(R.id.rv), 0);
        assertEquals("王老师", ((TextView) fourth.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("4", ((TextView) fourth.findViewById(R.id.tv_num)).getText().toString());
        // The counselor's own row sits outside the list, in rl_mine.
        View own = bang.findViewById(R.id.rl_mine);
        assertEquals("5", ((TextView) own.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", text(bang, R.id.tv_user_good));
        assertEquals("7", text(bang, R.id.tv_user_order));
        tap(bang, R.id.rl_info);
        // rl_info opens a Dialog explaining what the ranking counts, taken as ShadowDialog's
        // latest dialog.
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("近30天好评数量、近30天问答数量", ((TextView) info.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void j34ProfileEditsShowAfterReload() {
        login();
        // Built through a controller so reload() can bring the profile back after each edit screen
        // closes.
        ActivityController<MinePersonalActivity> c = Robolectric.buildActivity(MinePersonalActivity.class).setup();
        MinePersonalActivity profile = c.get();
        idle();
        assertEquals("138****8000", text(profile, R.id.tv_tel));
        // b. nickname
        tap(profile, R.id.rl_name);
        Activity name = next(profile);
        assertEquals("修改昵称", text(name, R.id.tv_title_text));
        assertEquals("林静", text(name, R.id.et_modify));
        tap(name, R.id.iv_modify_clear);
        type(name, R.id.et_modify, "林老师");
        tap(name, R.id.tv_yes);
        assertTrue(name.isFinishing());
        // c. self-introduction
        reload(c);
        tap(profile, R.id.rl_own_info);
        Activity intro = next(profile);
        assertEquals("个人简介", text(intro, R.id.tv_title_text));
        type(intro, R.id.et_info, "专注亲子沟通。");
        tap(intro, R.id.tv_yes);
        assertTrue(intro.isFinishing());
        // d. sex, e. birthday
        reload(c);
        assertEquals("林老师", text(profile, R.id.tv_name));
        // rl_boy saves sex as "1" on the server, checked at the end.
        tap(profile, R.id.rl_boy);
        tap(profile, R.id.rl_birth);
        Dialog date = ShadowDialog.getLatestDialog();
        assertEquals("选择出生年月日", ((TextView) date.findViewById(R.id.tv_selector_title)).getText().toString());
        // Wheel indexes count from the first entry: the year position is year minus 1959, as
        // pickMonth also uses, and month position 2 with day position 7 give March and the 8th,
        // matching the asserted birthday.
        wheel(date, R.id.wv_selector_year, 1992 - 1959);
        wheel(date, R.id.wv_selector_month, 2);
        wheel(date, R.id.wv_selector_day, 7);
        tap(date.findViewById(R.id.tv_selector_sure));
        assertEquals("1992-03-08", text(profile, R.id.tv_birth));
        // f. labels
        tap(profile, R.id.rl_tag);
        Activity tags = next(profile);
        assertEquals("情感,婚姻,亲子", text(tags, R.id.et_info));
        // Mixes a full-width comma and spaces; both comma forms split and spaces go, so four
        // labels are stored and the fourth shows in tv_four.
        type(tags, R.id.et_info, "情感，婚姻, 亲子,家庭");
        tap(tags, R.id.tv_btn);
        assertTrue(tags.isFinishing());
        reload(c);
        assertEquals("家庭", text(profile, R.id.tv_four));
        JsonObject me = server.counselor();
        assertEquals("林老师", me.get("lc_name").getAsString());
        assertEquals("专注亲子沟通。", me.get("lc_content").getAsString());
        assertEquals("1", me.get("lc_sex").getAsString());
        assertEquals("1992-03-08", me.get("lc_birthday").getAsString());
        assertEquals(4, me.getAsJsonArray("label_list").size());
    }

    @Test
    public void j34AvatarAndPublicityPhotosUpload() {
        login();
        MinePersonalActivity profile = start(MinePersonalActivity.class);
        tap(profile, R.id.iv_information_avatar);
        // 1200 is the side length in pixels; noise barely compresses, so the picked file is large
        // enough to be compressed before upload.
        takePhoto(profile, 1200);
        waitUntil(() -> !server.counselor().get("lc_img").getAsString().isEmpty());
        // The picked photo was over LuBanUtil's 1024 KB limit, so its compressed copy went up.
        assertTrue(server.counselor().get("lc_img").getAsString().contains("/upload/1_luban_"));
        // Shown: the uploaded image, not the error icon.
        ImageView avatar = profile.findViewById(R.id.iv_information_avatar);
        // The image loads asynchronously, so the wait is for a drawable not made from the error
        // resource.
        waitUntil(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.icon_personal_user);

        tap(profile, R.id.rl_pic);
        Activity pics = next(profile);
        tap(pics, R.id.tv_save);
        assertEquals("请上传宣传图片", toast());
        // Row 0 of the picture list opens the picker dialog that takePhoto drives.
        tap(row(pics.findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_comment));
        takePhoto(pics, 64);
        tap(pics, R.id.tv_save);
        // Saving uploads before closing, so the wait is for the screen to finish.
        waitUntil(pics::isFinishing);
        assertEquals(1, server.counselor().getAsJsonArray("pics").size());
    }

    @Test
    public void j35ChangePhoneThenLoginWithIt() {
        login();
        MineSafeActivity safe = start(MineSafeActivity.class);
        tap(safe, R.id.rl_change_phone);
        Activity change = next(safe);
        assertEquals("修改手机号", text(change, R.id.tv_title_text));
        type(change, R.id.et_phone, "13900139000");
        tap(change, R.id.tv_verification);
        // server.lastCode() reads back the code the server last issued, here for the new number.
        type(change, R.id.et_vf, server.lastCode());
        tap(change, R.id.tv_next);
        assertEquals("修改成功", toast());
        assertEquals("13900139000", server.counselor().get("mobile").getAsString());
        // After a successful change the next screen is the login screen; logging in with the new
        // number and the unchanged password shows the change took effect.
        assertLoginWorks(next(change), "13900139000", PASSWORD);
    }

    @Test
    public void j36ChangePasswordThenLoginWithIt() {
        login();
        // The same ChangeMineActivity serves phone and password changes, chosen by the type extra.
        Activity change = start(ChangeMineActivity.class, new Intent().putExtra("type", "pas"));
        assertEquals("修改密码", text(change, R.id.tv_title_text));
        type(change, R.id.et_old_pas, PASSWORD);
        type(change, R.id.et_new_pas, "654321");
        type(change, R.id.et_true_pas, "654321");
        tap(change, R.id.tv_next);
        assertEquals("修改成功", toast());
        assertLoginWorks(next(change), MOBILE, "654321");
    }

    @Test
    public void j37MyMoney() {
        Activity main = mineTab().get();
        tap(main, R.id.rl_money);
        Activity money = next(main);
        assertEquals("1120", text(money, R.id.tv_title_money));
        assertEquals("2", text(money, R.id.tv_order_num));
        assertEquals("250", text(money, R.id.tv_order_all_num));
        assertEquals("500", text(money, R.id.tv_order_money));
        assertEquals("80", text(money, R.id.tv_baifen));
        RecyclerView rv = money.findViewById(R.id.rv);
        // Income rows carry a plus sign and withdrawal rows a minus; rows are read by adapter
        // position.
        assertEquals("+150", ((TextView) row(rv, 0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("-480", ((TextView) row(rv, 2).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void j38WithdrawalRecords() {
        login();
        MyMoneyActivity money = start(MyMoneyActivity.class);
        tap(money, R.id.tv_two);
        View first = row(next(money).findViewById(R.id.rv), 0);
        // texts joins the five fields with single spaces, so one assertion covers month, amount,
        // title, time and status.
        assertEquals("2025-03 480 月收益提现 2025-04-21 10:00:00 已到账", texts(first,
                R.id.tv_time, R.id.tv_money, R.id.tv_title, R.id.tv_date, R.id.tv_type));
    }

    @Test
    public void j39MonthlyIncome() {
        login();
        MyMoneyActivity money = start(MyMoneyActivity.class);
        tap(money, R.id.ll_right);
        View may = row(next(money).findViewById(R.id.rv), 0);
        // tv_time carries both the month and its income, so the first space-separated part holds
        // both values.
        assertEquals("2025年05月500 收益率：80% 待提现：400", texts(may, R.id.tv_time, R.id.tv_shouyi, R.id.tv_money));
    }

    @Test
    public void j40WithdrawMonthOnThe20th() {
        login();
        // Fixing the server clock on the 20th puts the request inside the allowed days, so only
        // the address check below can stop it.
        server.setClock(clockAt("2025-06-20"));
        MyMoneyActivity money = start(MyMoneyActivity.class);
        tap(money, R.id.ll_left);
        MineTakeActivity take = (MineTakeActivity) next(money);
        pickMonth(take, 2025, 4);
        assertEquals("720", text(take, R.id.tv_money));
        assertEquals("现可提现金额：720   收益率：80%", text(take, R.id.tv_shouyi));
        // when the date address can't be reached the tap says so and the screen stays
        System.setProperty("aitatamaster.date_url", "http://127.0.0.1:1/");
        tap(take, R.id.tv_login);
        waitUntil(() -> toast() != null && toast().contains("refused"));
        // Restored before retrying; the retry succeeding shows the address is read when the tap is
        // handled.
        System.setProperty("aitatamaster.date_url", server.dateUrl());
        tap(take, R.id.tv_login);
        waitUntil(take::isFinishing);
        assertEquals("提现成功", toast());
        MineTakeRecordActivity records = start(MineTakeRecordActivity.class);
        // The new request is listed first, still pending review.
        assertEquals("2025-04 720 审核中", texts(row(records.findViewById(R.id.rv), 0), R.id.tv_time, R.id.tv_money, R.id.tv_type));
    }

    @Test
    public void j41WithdrawalAccountSavedAndShownAgain() {
        login();
        MineTakeActivity take = start(MineTakeActivity.class);
        tap(take, R.id.tv_two);
        Activity info = next(take);
        // fillAccount types the name and card number with spaces; the saved values come back
        // without them, e.g. four groups of card digits return as one 16-digit run.
        fillAccount(info, "440304199003081235");
        tap(info, R.id.tv_two);
        assertEquals("保存成功", toast());
        assertTrue(info.isFinishing());
        Activity again = start(MineTakeInfoActivity.class);
        assertEquals("张三 440304199003081235 6222020200112233 工商银行 zs@example.com zs_wx", texts(again.getWindow().getDecorView(),
                R.id.et_name, R.id.et_number, R.id.et_yinhang, R.id.et_kaihuhang, R.id.et_ali, R.id.et_wx));
    }

    @Test
    public void j42RefundsAndDetailWithChatAndProfile() {
        Activity main = mineTab().get();
        tap(main, R.id.rl_order_back);
        Activity list = next(main);
        RecyclerView rv = list.findViewById(R.id.rv_main);
        assertEquals("待审核 阿敏", texts(row(rv, 0), R.id.tv_type, R.id.tv_user_name));
        assertEquals("退款成功 小王", texts(row(rv, 1), R.id.tv_type, R.id.tv_user_name));
        View failed = row(rv, 2);
        assertEquals("退款失败 陈先生 亲子沟通 实付款：150元", texts(failed, R.id.tv_type, R.id.tv_user_name, R.id.tv_title, R.id.tv_true_money));
        // tv_black on the failed row opens that refund's detail.
        tap(failed.findViewById(R.id.tv_black));
        Activity detail = next(list);
        assertEquals("陈先生 150 2025-05-10 09:15:00", texts(detail.getWindow().getDecorView(), R.id.tv_user_name, R.id.tv_money, R.id.tv_time));
        tap(detail, R.id.rl_mes);
        // The chat intent is only inspected, not launched, to check it targets ChatActivity with
        // the client's id.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("user_103", chat.getStringExtra("userId"));
        tap(detail, R.id.rl_user);
        assertEquals("陈先生", text(next(detail), R.id.tv_user_name));
    }

    /** J42 rule: refunds that come after an empty list show on pull-down, and the empty view goes. */
    @Test
    public void refundsAfterAnEmptyListShowOnPullDown() throws IOException {
        // The seed is read from stubs/server/seed.json under the working directory, its refunds
        // list emptied, and the copy written to a temporary file.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "server", "seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.add("refunds", new JsonArray());
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // Restarted on the same port so the app's configured address keeps reaching the server,
        // now with no refunds.
        server = Server.start(server.getPort(), file);
        login();
        Activity list = start(OrderBackMoneyActivity.class);
        View empty = list.findViewById(R.id.rl_no);
        assertTrue(empty.isShown());
        // Creates a refund through the app's own API client after the list has shown empty;
        // blockingFirst waits for the server's answer.
        RetrofitFactory.getInstance().getBackOrder("5", "1", "重复下单", new String[0]).blockingFirst();
        // A downward drag from y 100 to 600 is the pull-down that reloads the list.
        drag(list, 100, 600);
        assertFalse(empty.isShown());
        assertEquals("待审核 阿敏", texts(row((RecyclerView) list.findViewById(R.id.rv_main), 0), R.id.tv_type, R.id.tv_user_name));
    }

    @Test
    public void j43WorkStatistics() {
        login();
        MyWorkActivity work = start(MyWorkActivity.class);
        assertEquals("入驻时长：2024-03-01          关注人数：18", text(work, R.id.tv_info));
        assertEquals("林静 7 1 50 2 4.8", texts(work.getWindow().getDecorView(),
                R.id.tv_name, R.id.tv_left_up, R.id.tv_right_up, R.id.tv_good, R.id.tv_talk, R.id.tv_star_num));
    }

    @Test
    public void j44ServicesAddEditShelfAndDelete() {
        login();
        // Built through a controller so reload() can refresh the list after the add and edit
        // screens close.
        ActivityController<MyServesActivity> c = Robolectric.buildActivity(MyServesActivity.class).setup();
        MyServesActivity list = c.get();
        idle();
        RecyclerView rv = list.findViewById(R.id.rv);
        // Row 0 is an approved service on the shelf, so its buttons offer edit and take-off.
        assertEquals("情感倾诉 审核通过 修改 下架", texts(row(rv, 0), R.id.tv_title, R.id.tv_state, R.id.tv_left, R.id.tv_yes));
        // add
        tap(list, R.id.rl_add);
        Activity add = next(list);
        tap(add, R.id.rl_time);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 1 of the category popup is chosen, and the popup's confirm fills tv_time.
        tap(row(pop.findViewById(R.id.rv), 1).findViewById(R.id.lin_common_problem));
        tap(pop.findViewById(R.id.tv_selector_sure));
        assertEquals("家庭教育", text(add, R.id.tv_time));
        type(add, R.id.et_title, "亲子游戏");
        type(add, R.id.et_info, "在游戏中沟通");
        type(add, R.id.et_money, "99.5");
        tap(add, R.id.tv_btn);
        assertEquals("添加完成", toast());
        assertTrue(add.isFinishing());
        reload(c);
        rv = list.findViewById(R.id.rv);
        // Five services existed, so the added one is at position 5; it starts off the shelf,
        // offering put-on and delete, with 99.5 shown as a per-hour price.
        assertEquals("亲子游戏 家庭教育 ￥99.5元/小时 上架 删除", texts(row(rv, 5), R.id.tv_title, R.id.tv_type, R.id.tv_money, R.id.tv_left, R.id.tv_yes));
        // edit
        tap(row(rv, 0).findViewById(R.id.tv_left));
        Activity edit = next(list);
        assertEquals("情感倾诉 100 情感咨询", texts(edit.getWindow().getDecorView(), R.id.et_title, R.id.et_money, R.id.tv_time));
        type(edit, R.id.et_money, "120");
        // The edit screen saves through its title-bar button.
        tap(edit, R.id.tv_title_two);
        assertEquals("修改申请成功", toast());
        reload(c);
        rv = list.findViewById(R.id.rv);
        assertEquals("￥120元/小时", texts(row(rv, 0), R.id.tv_money));
        // take off, put on, delete
        tap(row(rv, 0).findViewById(R.id.tv_yes));
        assertEquals("服务已下架", toast());
        assertEquals("上架 删除", texts(row(rv, 0), R.id.tv_left, R.id.tv_yes));
        tap(row(rv, 0).findViewById(R.id.tv_left));
        assertEquals("该服务已上架", toast());
        assertEquals("修改 下架", texts(row(rv, 0), R.id.tv_left, R.id.tv_yes));
        // Deleting row 2 moves the next service up and brings the count back to five.
        tap(row(rv, 2).findViewById(R.id.tv_yes));
        assertEquals("该服务已删除", toast());
        assertEquals("职场减压", texts(row(rv, 2), R.id.tv_title));
        assertEquals(5, rv.getAdapter().getItemCount());
    }

    @Test
    public void j45PushSwitchFlipsAndProfileFollows() {
        ActivityController<DispatchActivity> main = mineTab();
        tap(main.get(), R.id.rl_set);
        Activity set = next(main.get());
        // Off, on and off again on the same screen: the server and the icon agree after each tap.
        for (String expected : new String[]{"2", "1", "2"}) {
            tap(set, R.id.rl_mes);
            assertEquals(expected, server.counselor().get("if_push").getAsString());
            assertEquals(expected.equals("1") ? R.drawable.icon_set_green : R.drawable.icon_push_no,
                    shadowOf(((ImageView) set.findViewById(R.id.iv_push)).getDrawable()).getCreatedFromResId());
        }
        // Back on the Mine tab, the profile reloads with the new if_push, which the next settings screen shows.
        reload(main);
        tap(main.get(), R.id.rl_set);
        assertEquals(R.drawable.icon_push_no,
                shadowOf(((ImageView) next(main.get()).findViewById(R.id.iv_push)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void j46FeedbackWithPhotoIsKept() {
        login();
        // Started directly, with the ifPush extra the settings screen reads.
        MineSetActivity set = start(MineSetActivity.class, new Intent().putExtra("ifPush", "1"));
        tap(set, R.id.rl_feed_back);
        Activity feed = next(set);
        assertEquals(FeedBackActivity.class, feed.getClass());
        tap(feed, R.id.tv_btn);
        assertEquals("请选择问题类型", toast());
        // Picks problem type row 1; submitting is refused first for no type, then for no text.
        tap(row(feed.findViewById(R.id.rv_problem), 1).findViewById(R.id.iv_evaluation_three));
        tap(feed, R.id.tv_btn);
        assertEquals("请输入详细的问题内容", toast());
        type(feed, R.id.et, "提现后多久到账？");
        tap(row(feed.findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_comment));
        takePhoto(feed, 64);
        tap(feed, R.id.tv_btn);
        waitUntil(feed::isFinishing);
        assertEquals("反馈成功", toast());
        JsonObject kept = server.feedback().get(0).getAsJsonObject();
        // One string packs the stored user id, question id, text, type id and picture count, so a
        // single assertion shows every field.
        assertEquals("1 2 提现后多久到账？ 2 1", kept.get("user_id").getAsString() + " " + kept.get("question_id").getAsString()
                + " " + kept.get("lc_content").getAsString() + " " + kept.get("type_id").getAsString()
                + " " + kept.getAsJsonArray("lc_pics").size());
    }

    // Rules the jobs rest on

    @Test
    public void tagRulesLimitCountAndLength() {
        login();
        TagActivity tags = start(TagActivity.class, new Intent().putExtra("info", ""));
        // Each pair is input and expected toast: five labels exceed the limit of four, while a
        // one-character label, a six-character one, an empty input and an empty first label all
        // fail the length rule.
        String[][] refused = {{"情感,婚姻,亲子,家庭,职场", "最多上传4个标签"}, {"情感,婚", "标签字数不符合规则"},
                {"情感,婚姻家庭咨询", "标签字数不符合规则"}, {"", "标签字数不符合规则"}, {",情感", "标签字数不符合规则"}};
        for (String[] r : refused) {
            type(tags, R.id.et_info, r[0]);
            tap(tags, R.id.tv_top_btn);
            assertEquals(r[0], r[1], toast());
        }
        // None of the refused inputs changed the three stored labels, and the screen stayed open.
        assertEquals(3, server.counselor().getAsJsonArray("label_list").size());
        assertFalse(tags.isFinishing());
        // Spaces are dropped and a trailing comma gives no empty label.
        type(tags, R.id.et_info, "心 理,");
        tap(tags, R.id.tv_top_btn);
        assertTrue(tags.isFinishing());
        assertEquals("[\"心理\"]", server.counselor().getAsJsonArray("label_list").toString());
    }

    @Test
    public void accountChecksRunInOrderAndIdNumberIsChecked() {
        login();
        Activity info = start(MineTakeInfoActivity.class);
        int[] fields = {R.id.et_name, R.id.et_number, R.id.et_yinhang, R.id.et_kaihuhang, R.id.et_ali, R.id.et_wx};
        String[] toasts = {"请输入真实姓名", "请输入身份证号", "请输入银行卡号", "请输入开户行", "请输入支付宝账号", "请输入微信账号"};
        // Every field starts blank; the name gets two spaces, which must count as empty.
        for (int i = 0; i < fields.length; i++) {
            type(info, fields[i], i == 0 ? "  " : "");
        }
        // Each tap reports the first empty field and then fills it with x, so the six toasts must
        // appear in field order; the id number holds x afterwards.
        for (int i = 0; i < fields.length; i++) {
            tap(info, R.id.tv_two);
            assertEquals(toasts[i], toast());
            type(info, fields[i], "x");
        }
        // Wrong check character, a day that does not exist, a birth date in the future, the old 15-digit form.
        for (String id : new String[]{"440304199003081236", "110105199002301231", "110105209901011234", "440304900308123"}) {
            type(info, R.id.et_number, id);
            tap(info, R.id.tv_two);
            assertEquals(id, "身份证错误", toast());
        }
        // All four were refused without saving anything.
        assertEquals("", server.counselor().getAsJsonObject("cash").get("cash_card").getAsString());
        // A lowercase x as check character is accepted.
        type(info, R.id.et_number, "11010519491231002x");
        tap(info, R.id.tv_two);
        assertEquals("保存成功", toast());
        assertEquals("11010519491231002x", server.counselor().getAsJsonObject("cash").get("cash_card").getAsString());
    }

    @Test
    public void withdrawalNeedsAMonthAndOnlyThe20thOr21st() {
        login();
        MineTakeActivity take = start(MineTakeActivity.class);
        tap(take, R.id.tv_login);
        assertEquals("请选择月份", toast());
        pickMonth(take, 2025, 5);
        for (String day : new String[]{"2025-06-19", "2025-06-22"}) {
            // The 19th and the 22nd sit just outside the two allowed days.
            server.setClock(clockAt(day));
            tap(take, R.id.tv_login);
            waitUntil(() -> "仅20号21号两天支持提现".equals(toast()));
            // Clearing toasts makes the next iteration wait for a new toast instead of matching
            // the one already shown.
            ShadowToast.reset();
        }
        // The refused taps added no record: the list still has its single earlier entry.
        assertEquals(1, ((RecyclerView) start(MineTakeRecordActivity.class).findViewById(R.id.rv)).getAdapter().getItemCount());
        server.setClock(clockAt("2025-06-21"));
        tap(take, R.id.tv_login);
        waitUntil(take::isFinishing);
        assertEquals("提现成功", toast());
    }

    @Test
    public void serviceFormRefusesEmptyFields() {
        login();
        Activity add = start(AddServseActivity.class, new Intent().putExtra("id", ""));
        tap(add, R.id.tv_btn);
        assertEquals("请完善内容", toast());
        // Every field filled but no category chosen.
        type(add, R.id.et_title, "a");
        type(add, R.id.et_info, "b");
        type(add, R.id.et_money, "1");
        tap(add, R.id.tv_btn);
        assertEquals("请完善内容", toast());
        tap(add, R.id.rl_time);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(row(pop.findViewById(R.id.rv), 0).findViewById(R.id.lin_common_problem));
        tap(pop.findViewById(R.id.tv_selector_sure));
        // With the category now set, each text field is blanked alone and then restored, and the
        // title-bar submit gives the same refusal.
        for (int id : new int[]{R.id.et_title, R.id.et_info, R.id.et_money}) {
            String was = text(add, id);
            type(add, id, "");
            tap(add, R.id.tv_title_two);
            assertEquals("请完善内容", toast());
            type(add, id, was);
        }
        assertFalse(add.isFinishing());
    }

    @Test
    public void phoneAndPasswordChangeStatuses() {
        login();
        Activity phone = start(ChangeMineActivity.class, new Intent().putExtra("type", "phone"));
        tap(phone, R.id.tv_verification);
        assertEquals("请输入手机号", toast());
        // Seven digits is too short for a mobile number.
        type(phone, R.id.et_phone, "1390013");
        tap(phone, R.id.tv_verification);
        assertEquals("请输入正确的手机号", toast());
        // The account's own number counts as already bound.
        type(phone, R.id.et_phone, MOBILE);
        tap(phone, R.id.tv_verification);
        assertEquals("手机号已被绑定", toast());
        type(phone, R.id.et_phone, "13900139000");
        tap(phone, R.id.tv_verification);
        // A wrong code is refused with the app's verification-error string.
        type(phone, R.id.et_vf, "0");
        tap(phone, R.id.tv_next);
        assertEquals(phone.getString(R.string.text_verification_error), toast());
        // The code came for a new number, which the user then changed back to the bound one.
        type(phone, R.id.et_phone, MOBILE);
        type(phone, R.id.et_vf, server.lastCode());
        tap(phone, R.id.tv_next);
        assertEquals("新手机号已被绑定", toast());
        // The server still holds the original number.
        assertEquals(MOBILE, server.counselor().get("mobile").getAsString());

        Activity pas = start(ChangeMineActivity.class, new Intent().putExtra("type", "pas"));
        // Each case is old, new, confirm and expected toast: a missing field, a five-character new
        // password outside 6 to 18, a wrong old password and a mismatched confirmation.
        String[][] cases = {{PASSWORD, "", "654321", "请完善信息"}, {PASSWORD, "12345", "12345", "请输入新的6-18位密码"},
                {"000000", "654321", "654321", "原密码不正确"}, {PASSWORD, "654321", "654322", "两次不密码不一致"}};
        for (String[] k : cases) {
            type(pas, R.id.et_old_pas, k[0]);
            type(pas, R.id.et_new_pas, k[1]);
            type(pas, R.id.et_true_pas, k[2]);
            tap(pas, R.id.tv_next);
            assertEquals(k[3], toast());
        }
        // None of the refused changes reached the server.
        assertEquals(PASSWORD, server.counselor().get("password").getAsString());
    }

    // Helpers

    /** The main screen, logged in, on the Mine tab. */
    private ActivityController<DispatchActivity> mineTab() {
        // Returns the controller rather than the activity so callers can reload it.
        login();
        ActivityController<DispatchActivity> c = Robolectric.buildActivity(DispatchActivity.class).setup();
        idle();
        tap(c.get(), R.id.rl_mine);
        return c;
    }

    /** Back on a screen after the one it opened has finished. */
    private void reload(ActivityController<?> c) {
        // Runs the full stop-and-restart sequence so the onRestart, onStart and onResume work all
        // runs again, as when a screen opened over it has finished.
        c.pause().stop().restart().start().resume();
        idle();
    }

    /** The list row at the position, scrolled into view. */
    private View row(RecyclerView rv, int position) {
        // Scrolling first gets the row laid out, so positions past the screen, such as row 5 in
        // j44, can be found; a missing holder fails with the position.
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    private static String texts(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // A space goes before every field but the first, so texts A, B and C join as "A B C";
            // an empty text still gets its separator.
            out.append(out.length() == 0 ? "" : " ").append(((TextView) root.findViewById(id)).getText());
        }
        return out.toString();
    }

    /**
     * Selects by position in the wheel's list, not by value; callers turn values into positions.
     */
    private void wheel(Dialog dialog, int id, int index) {
        ((com.lc.aitatamaster.widget.picker.WheelView<?>) dialog.findViewById(id)).setSelection(index);
    }

    private void pickMonth(MineTakeActivity take, int year, int month) {
        tap(take, R.id.rl_time);
        Dialog date = ShadowDialog.getLatestDialog();
        assertEquals("选择提现月份", ((TextView) date.findViewById(R.id.tv_selector_title)).getText().toString());
        // The year position is year minus 1959 and the month position month minus 1, so 2025 and 4
        // select positions 66 and 3.
        wheel(date, R.id.wv_selector_year, year - 1959);
        wheel(date, R.id.wv_selector_month, month - 1);
        tap(date.findViewById(R.id.tv_selector_sure));
    }

    private static Clock clockAt(String day) {
        // Noon UTC keeps the same calendar day in any zone less than twelve hours away.
        return Clock.fixed(Instant.parse(day + "T12:00:00Z"), ZoneOffset.UTC);
    }

    private void fillAccount(Activity info, String id) {
        // Spaces in the name and card number are typed on purpose; j41 checks they are saved
        // without them.
        type(info, R.id.et_name, "张 三");
        type(info, R.id.et_number, id);
        type(info, R.id.et_yinhang, "6222 0202 0011 2233");
        type(info, R.id.et_kaihuhang, "工商银行");
        type(info, R.id.et_ali, "zs@example.com");
        type(info, R.id.et_wx, "zs_wx");
    }

    private void assertLoginWorks(Activity login, String mobile, String password) {
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        tap(login, R.id.tv_login);
        // peek leaves the intent queued so the assertion below can take it with
        // getNextStartedActivity.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DispatchActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Takes a photo of size x size noise pixels through the host's picker dialog (item 0, the camera) and the
     * picker stand-in, and hands the pick back to the host.
     */
    private void takePhoto(Activity host, int size) {
        // The latest dialog is the picker the caller's tap opened; the first child of its content
        // is the list of choices.
        ListView items = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(items).performItemClick(0);
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        // The picker activity is built from the intent the host started for a result, and its own
        // camera request is answered with a bitmap in the data extra.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(grid).getNextStartedActivityForResult();
        int[] pixels = new int[size * size];
        // Seeding with size gives the same pixels on every run, and the OR sets the alpha byte so
        // every pixel is opaque.
        Random random = new Random(size);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = random.nextInt() | 0xff000000;
        }
        Bitmap photo = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        shadowOf(grid).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Whatever the picker set as its result is delivered to the host as the answer to its
        // request.
        shadowOf(host).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        idle();
    }
}
