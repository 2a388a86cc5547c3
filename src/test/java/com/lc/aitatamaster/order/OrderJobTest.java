/*
 * Drives the Orders tab and its detail and refund screens under Robolectric, then checks both what
 * the rows show and what the server's tables hold. Each test logs in, either opens
 * DispatchActivity through open or starts a detail or refund activity directly, and taps views.
 * page finds the Orders fragment's child page by its class, and row and orders read that page's
 * order_lst RecyclerView. shown and collect flatten a view tree into one string, and order reads
 * one server row by lc_id. The main field is set by open and must be unregistered from EventBus
 * after each test.
 */
package com.lc.aitatamaster.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lc.aitatamaster.JobTest;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.common.activity.DispatchActivity;
import com.lc.aitatamaster.net.RetrofitFactory;
import com.lc.aitatamaster.order.activity.BackAppalyActivity;
import com.lc.aitatamaster.order.activity.OrderDetailActivity;
import com.lc.aitatamaster.order.fragment.OrderAllFragment;
import com.lc.aitatamaster.order.fragment.OrderFinishFragment;
import com.lc.aitatamaster.order.fragment.OrderNoPayFragment;
import com.lc.aitatamaster.order.fragment.OrderNoTalkFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Server;

/**
 * Orders tab jobs J25-J31 (issue 9), then the rules they rest on. The screen is tall enough to show
 * every row of a list at once.
 */
@Config(qualifiers = "h3000dp")
public class OrderJobTest extends JobTest {

    /**
     * The flattened texts of the two unpaid rows. They are the first two rows of the All page and
     * the only rows of the Unpaid page, and j27 reuses R10 with its price replaced.
     */
    private static final String R10 = "2025-05-30 21:00:00 待付款 小王 ★ ★ 情感倾诉 待付款：100元 取消订单 修改价格";
    private static final String R9 = "2025-05-28 10:10:00 待付款 陈先生 ★ ★ ★ ★ 亲子沟通 待付款：150元 取消订单 修改价格";
    /**
     * Stays null in tests that start an activity directly instead of calling open, which is why
     * dropMain checks for null.
     */
    private DispatchActivity main;

    /** The main screen is never destroyed here, so it leaves EventBus itself: later tests' jumps must not reach it. */
    @After
    public void dropMain() {
        if (main != null) EventBus.getDefault().unregister(main);
    }

    /** Logs in, opens the main screen and taps the given bottom-bar or Mine-tab entries in turn. */
    private void open(int... taps) {
        login();
        main = start(DispatchActivity.class);
        // Taps run in order, so rl_mine then rl_order_pay goes from the Mine tab to the unpaid
        // page.
        for (int id : taps) tap(main, id);
    }

    /** The view of one page of the Orders tab. */
    private View page(Class<? extends Fragment> type) {
        // Searches the top-level fragments for OrderFragment, then that fragment's child
        // fragments. A page the ViewPager has not created yet ends in an AssertionError, not in a
        // null view.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OrderFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) return f.getView();
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not there");
    }

    /** The texts shown in each row of a list. */
    private static List<String> rows(View list) {
        List<String> out = new ArrayList<>();
        // Reads only attached child views. Under the h3000dp qualifier every row is laid out, so a
        // child index equals the row's position in the list.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) out.add(shown(((ViewGroup) list).getChildAt(i)));
        return out;
    }

    private List<String> orders(Class<? extends Fragment> type) {
        // Each page has its own order_lst, so the class argument picks which list is read.
        return rows(page(type).findViewById(R.id.order_lst));
    }

    /** The visible non-empty texts under a view, joined by spaces. */
    private static String shown(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString().trim();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden buttons
        // leave no words in the expected strings.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each non-empty text gets a leading space and shown trims the first one away. Empty
        // TextViews add nothing, so words are never doubled-spaced. An EditText is a TextView, so
        // typed text counts too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(' ').append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Row i of a page's list. */
    private View row(Class<? extends Fragment> type, int i) {
        // Uses a child index as the row index, which holds only because every row is laid out.
        return ((RecyclerView) page(type).findViewById(R.id.order_lst)).getChildAt(i);
    }


    private JsonObject order(String id) {
        // Scans the orders table in order and compares lc_id as a string, so "10" matches only an
        // lc_id whose text is exactly "10".
        for (JsonElement e : server.table("orders")) {
            if (e.getAsJsonObject().get("lc_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }

    private static PopupWindow popup() {
        // Returns the last popup shown in the application even after it is dismissed, which lets
        // tests assert isShowing is false.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** On the refund screen: the add tile, 拍照 in the picker dialog, then the camera's answer. */
    private void takePhoto(Activity refund) {
        RecyclerView photos = refund.findViewById(R.id.rv);
        // The last child of rv is the add tile, so this taps it whatever number of photos are
        // already there.
        tap(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_comment));
        // The picker dialog's content holds a ListView of sources as its first child, and item 0
        // must be 拍照.
        ListView sources = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("拍照", ((TextView) sources.getChildAt(0)).getText().toString());
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        idle();
        Activity picker = next(refund);
        // Robolectric does not hand results between activities on its own. The camera's answer, a
        // 40 by 30 bitmap in the "data" extra, goes to the picker first, and then the picker's
        // result code and intent go to the refund screen.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        shadowOf(refund).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the refund screen process the result and add the photo tile before the caller
        // counts children.
        idle();
    }

    @Test
    public void j25OrdersTabListsEachStateOnItsPage() {
        open(R.id.rl_order);
        // The All page's first load holds five rows. Only the unpaid rows show the cancel and
        // change-price buttons, and the review-timeout row shows no button at all.
        assertEquals(Arrays.asList(R10, R9,
                "2025-05-25 15:00:00 待评价 阿敏 情感倾诉 实付款：100元 查看订单",
                "2025-05-20 08:30:00 评价超时 小王 ★ ★ 亲子沟通 实付款：150元",
                "2025-05-18 19:40:00 已取消 陈先生 ★ ★ ★ ★ 情感倾诉 实付款：100元 查看订单"), orders(OrderAllFragment.class));
        TabLayout tabs = main.findViewById(R.id.tb_title);
        // The TabLayout's first child is its tab strip, whose children are the tab views at
        // indexes 0 to 3.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(Arrays.asList(R10, R9), orders(OrderNoPayFragment.class));
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        List<String> review = orders(OrderNoTalkFragment.class);
        assertEquals(2, review.size());
        assertTrue(review.get(0).contains(" 待评价 ") && review.get(1).contains(" 评价超时 "));
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        List<String> finished = orders(OrderFinishFragment.class);
        assertEquals(4, finished.size());
        for (String r : finished) assertTrue(r, r.contains(" 已完成 ") && r.endsWith(" 查看订单"));
        // Tapping the last tab also moves the ViewPager to page 3.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_order)).getCurrentItem());
    }

    // J26 and the mend: a cancel on the unpaid page reloads the unpaid orders (type 2), not all orders.
    @Test
    public void j26CancelFromUnpaidListLeavesOnlyUnpaidOrders() {
        open(R.id.rl_mine, R.id.rl_order_pay);
        // On an unpaid row tv_blue is the cancel button. After the cancel the server stores lc_zt
        // as "6" for that order.
        tap(row(OrderNoPayFragment.class, 0).findViewById(R.id.tv_blue));
        assertEquals("6", order("10").get("lc_zt").getAsString());
        // Only R9 is left because the page reloads with type 2. Reloading all orders would bring
        // back rows of other states.
        assertEquals(Arrays.asList(R9), orders(OrderNoPayFragment.class));
        tap(row(OrderNoPayFragment.class, 0).findViewById(R.id.tv_blue));
        assertEquals("6", order("9").get("lc_zt").getAsString());
        // After both cancels the list is empty, so rl_no shows and its only text is 暂无订单.
        View empty = page(OrderNoPayFragment.class).findViewById(R.id.rl_no);
        assertTrue(empty.isShown());
        assertEquals("暂无订单", shown(empty));
    }

    // J27 and the mend: the price popup keeps two decimals and no leading zero; the unpaid page reloads type 2.
    @Test
    public void j27ChangePriceInPopup() {
        open(R.id.rl_mine, R.id.rl_order_pay);
        // On an unpaid row tv_org opens the price popup, which is prefilled with the current price
        // of 100.
        tap(row(OrderNoPayFragment.class, 0).findViewById(R.id.tv_org));
        View pop = popup().getContentView();
        EditText price = pop.findViewById(R.id.et_pop);
        assertEquals("100", price.getText().toString());
        tap(pop.findViewById(R.id.tv_selector_cancel));
        assertFalse(popup().isShowing());

        tap(row(OrderNoPayFragment.class, 0).findViewById(R.id.tv_org));
        pop = popup().getContentView();
        price = pop.findViewById(R.id.et_pop);
        // The input filter rewrites each value as it is set: "." becomes "0.", "05" becomes "0",
        // and "88.888" is cut to "88.88".
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        price.setText("05");
        assertEquals("0", price.getText().toString());
        price.setText("88.888");
        assertEquals("88.88", price.getText().toString());
        tap(pop.findViewById(R.id.tv_selector_sure));
        assertFalse(popup().isShowing());
        // Confirming stores the filtered text on the server, and the reloaded unpaid page shows
        // the row at 88.88元.
        assertEquals("88.88", order("10").get("lc_price").getAsString());
        assertEquals(Arrays.asList(R10.replace("100元", "88.88元"), R9), orders(OrderNoPayFragment.class));
    }

    @Test
    public void j28OrderDetailFromRow() {
        open(R.id.rl_mine, R.id.rl_order_finish);
        tap(row(OrderFinishFragment.class, 3));
        Activity detail = next(main);
        // The detail window's text runs from the title bar through the order fields and the review
        // block, and ends with the 退款 button.
        assertEquals("返回 订单详情 小王 ★ ★ 发消息 订单状态 已完成 服务类别 情感咨询 服务名称 情感倾诉 下单时间 2025-05-02 10:00:00"
                + " 金额(元) 100 顾客标签 焦虑 小王 2025-05-03 09:00:00 好评 很有帮助，谢谢老师 退款", shown(detail.getWindow().getDecorView()));
    }

    @Test
    public void j29CancelFromDetail() {
        open(R.id.rl_mine, R.id.rl_order_pay);
        tap(row(OrderNoPayFragment.class, 0));
        Activity detail = next(main);
        // The detail of an unpaid order offers 取消订单. Tapping it cancels on the server, shows a
        // toast and finishes the detail screen.
        assertEquals("取消订单", text(detail, R.id.tv_btn));
        tap(detail, R.id.tv_btn);
        assertEquals("取消成功", toast());
        assertTrue(detail.isFinishing());
        assertEquals("6", order("10").get("lc_zt").getAsString());
    }

    @Test
    public void j30RefundWithReasonAndPhotoShowsUnderMineRefunds() {
        // 02:00 UTC read in Asia/Shanghai (UTC+8) is 10:00, which is the time the new refund row
        // shows at the end of the test.
        server.setClock(Clock.fixed(Instant.parse("2025-06-01T02:00:00Z"), ZoneId.of("Asia/Shanghai")));
        open(R.id.rl_mine, R.id.rl_order_talk);
        // Row 0 of the review page is the 待评价 order, whose detail button leads to the refund
        // screen.
        tap(row(OrderNoTalkFragment.class, 0));
        Activity detail = next(main);
        tap(detail, R.id.tv_btn);
        Activity refund = next(detail);
        // The reason is checked before the photo: an empty form gets the reason toast first, and
        // only after typing does the photo toast appear.
        tap(refund, R.id.tv_btn);
        assertEquals("请填写退款原因", toast());
        type(refund, R.id.et, "服务未完成");
        tap(refund, R.id.tv_btn);
        assertEquals("请上传图片", toast());
        takePhoto(refund);
        tap(refund, R.id.tv_btn);
        // Submitting finishes the screen asynchronously, so the test waits instead of asserting at
        // once.
        waitUntil(refund::isFinishing);
        // The refunds table starts with three rows, as the last test shows, so index 3 is the new
        // application.
        JsonObject applied = server.table("refunds").get(3).getAsJsonObject();
        assertEquals("8", applied.get("order_id").getAsString());
        assertEquals("服务未完成", applied.get("lc_content").getAsString());
        assertEquals(1, applied.getAsJsonArray("pics").size());
        // The picture is stored as an uploaded path containing /upload/, not as the local bitmap.
        assertTrue(applied.getAsJsonArray("pics").get(0).getAsString().contains("/upload/"));

        tap(main, R.id.rl_mine);
        tap(main, R.id.rl_order_back);
        Activity refunds = next(main);
        // Mine's refund list shows the new application first, with its state 待审核.
        assertEquals("2025-06-01 10:00:00 待审核 阿敏 情感倾诉 实付款：100元 查看详情", rows(refunds.findViewById(R.id.rv_main)).get(0));
    }

    // J31 and the mend: the first jump adds the Orders tab, later ones show it again; each lands on its page.
    @Test
    public void j31MineShortcutsOpenOrdersOnThatPage() {
        // Opens the main screen with no taps, so the first shortcut has to add the Orders tab
        // itself.
        open();
        // Each pair is a Mine shortcut and the page index it must land on, and titles is indexed
        // by that page.
        int[][] jumps = {{R.id.rl_order_pay, 1}, {R.id.rl_order_finish, 3}, {R.id.rl_order_talk, 2}, {R.id.tv_personal_order_check, 0}};
        String[] titles = {"全部订单", "待付款", "待评价", "已完成"};
        for (int[] jump : jumps) {
            tap(main, R.id.rl_mine);
            tap(main, jump[0]);
            TabLayout tabs = main.findViewById(R.id.tb_title);
            assertTrue(tabs.isShown());
            assertEquals(titles[jump[1]], tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            assertEquals(jump[1], ((ViewPager) main.findViewById(R.id.vp_order)).getCurrentItem());
        }
    }

    // J25: an order placed while the unpaid page shows its empty view comes with a pull-down, and the empty view goes.
    @Test
    public void pullDownBringingOrdersHidesTheEmptyView() {
        // Both unpaid orders are cancelled through the API before opening, so the unpaid page
        // starts on its empty view.
        RetrofitFactory.getInstance().getCancelOrder("10").blockingFirst();
        RetrofitFactory.getInstance().getCancelOrder("9").blockingFirst();
        open(R.id.rl_mine, R.id.rl_order_pay);
        View empty = page(OrderNoPayFragment.class).findViewById(R.id.rl_no);
        assertTrue(empty.isShown());
        // Places a new order on the server while the page still shows the empty view.
        RetrofitFactory.getInstance().getDownOrder("102", "1", "2", "2", "").blockingFirst();
        // Dragging from 100 to 600 pulls down to refresh. Dragging from 380 to 80 pulls up to load
        // more.
        drag(main, 100, 600);
        assertFalse(empty.isShown());
        List<String> unpaid = orders(OrderNoPayFragment.class);
        assertEquals(1, unpaid.size());
        assertTrue(unpaid.get(0), unpaid.get(0).contains(" 待付款 阿敏 ") && unpaid.get(0).endsWith(" 待付款：150元 取消订单 修改价格"));
    }

    // J25 rules: pull up asks counorder_more for the next page and appends it until a page is empty;
    // pull down reloads the first page and restarts the paging.
    @Test
    public void loadMoreAppendsPagesUntilEmptyAndPullDownRestarts() {
        open(R.id.rl_order);
        assertEquals(5, orders(OrderAllFragment.class).size());
        // a load-more that fails gives its page back, so the next pull-up asks for it again
        server.stop();
        drag(main, 380, 80);
        server = Server.start(server.getPort());
        drag(main, 380, 80);
        List<String> all = orders(OrderAllFragment.class);
        assertEquals(Arrays.asList("2025-05-15 11:20:00 已完成 阿敏 情感倾诉 实付款：100元 查看订单",
                "2025-05-12 16:00:00 已退款 小王 ★ ★ 情感倾诉 实付款：100元 查看订单",
                "2025-05-10 09:15:00 已完成 陈先生 ★ ★ ★ ★ 亲子沟通 实付款：150元 查看订单",
                "2025-05-06 14:30:00 已完成 阿敏 亲子沟通 实付款：150元 查看订单",
                "2025-05-02 10:00:00 已完成 小王 ★ ★ 情感倾诉 实付款：100元 查看订单"), all.subList(5, 10));
        // Two more pull-ups leave the list unchanged, because the next page is empty.
        drag(main, 380, 80);
        drag(main, 380, 80);
        assertEquals(all, orders(OrderAllFragment.class));

        // Cancelling order 10 behind the list's back shows up only after the pull-down, which
        // reloads five rows with row 0 now 已取消.
        RetrofitFactory.getInstance().getCancelOrder("10").blockingFirst(); // cancelled elsewhere meanwhile
        drag(main, 100, 600);
        List<String> first = orders(OrderAllFragment.class);
        assertEquals(5, first.size());
        assertEquals("2025-05-30 21:00:00 已取消 小王 ★ ★ 情感倾诉 实付款：100元 查看订单", first.get(0));
        // One pull-up gives ten rows again, so the pull-down restarted paging at page 2 rather
        // than page 3.
        drag(main, 380, 80);
        assertEquals(10, orders(OrderAllFragment.class).size());
        // a cancel after a load-more restarts at the first page, which shows the order cancelled
        List<String> loaded = orders(OrderAllFragment.class);
        // Finds the first row that still offers cancel and taps its cancel button. After that no
        // row should offer cancel.
        for (int i = 0; i < loaded.size(); i++) {
            if (loaded.get(i).endsWith("取消订单 修改价格")) {
                tap(row(OrderAllFragment.class, i).findViewById(R.id.tv_blue));
                break;
            }
        }
        List<String> reloaded = orders(OrderAllFragment.class);
        // The reload returns to the five-row first page and no row still shows 取消订单.
        assertEquals(5, reloaded.size());
        assertFalse(reloaded.toString().contains("取消订单"));
    }

    // J28-J30 rules: the comment block by level and the bottom button by the order's state.
    @Test
    public void detailCommentByLevelAndButtonByState() {
        login();
        // Each case holds an order id, a type extra, the expected review-level text or null for no
        // review block, and the expected button text or null for a hidden button.
        String[][] cases = {{"2", "3", "中评", "退款"}, {"3", "3", null, "退款"}, {"10", "1", null, "取消订单"}, {"6", "6", null, null}};
        for (String[] c : cases) {
            Activity detail = start(OrderDetailActivity.class, new Intent().putExtra("id", c[0]).putExtra("type", c[1]));
            assertEquals(c[2] != null, detail.findViewById(R.id.rl_talk).isShown());
            if (c[2] != null) assertEquals(c[2], text(detail, R.id.tv_talk_type));
            assertEquals(c[3] != null, detail.findViewById(R.id.tv_btn).isShown());
            if (c[3] != null) assertEquals(c[3], text(detail, R.id.tv_btn));
        }
    }

    // J30 rules: a photo removed in the preview or by its delete icon no longer counts.
    @Test
    public void refundPhotoRemovedInPreviewOrByIconIsGone() {
        login();
        // Starts the refund screen for order 8 directly, without the main screen.
        Activity refund = start(BackAppalyActivity.class, new Intent().putExtra("id", "8"));
        type(refund, R.id.et, "服务未完成");
        RecyclerView photos = refund.findViewById(R.id.rv);
        takePhoto(refund);
        // One photo plus the add tile makes two children.
        assertEquals(2, photos.getChildCount());
        tap(photos.getChildAt(0).findViewById(R.id.iv_comment));
        Activity preview = next(refund);
        assertEquals("1/1 删除", shown(preview.getWindow().getDecorView()));
        // The preview's content view holds a layout whose first child is the top bar. Child 1 of
        // that bar is the 删除 control.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        tap(bar.getChildAt(1));
        assertTrue(preview.isFinishing());
        // The preview's result has to be handed back by hand, as in takePhoto, before the photo
        // list updates.
        shadowOf(refund).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
        // Only the add tile remains, so submitting is refused with 请上传图片.
        assertEquals(1, photos.getChildCount());
        tap(refund, R.id.tv_btn);
        assertEquals("请上传图片", toast());

        takePhoto(refund);
        // The delete icon on photo 0 removes it directly, with no preview.
        tap(photos.getChildAt(0).findViewById(R.id.iv_picker_delete));
        assertEquals(1, photos.getChildCount());
        tap(refund, R.id.tv_btn);
        assertEquals("请上传图片", toast());
        // The refunds table still has three rows, so neither refused submission reached the
        // server.
        assertEquals(3, server.table("refunds").size());
    }
}
