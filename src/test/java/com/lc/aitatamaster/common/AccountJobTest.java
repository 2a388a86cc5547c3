/*
 * Drives the account flows through real screens under Robolectric and checks their effects:
 * toasts, the next started activity, stored preferences, the chat client's state and what the
 * stubserver.Server instance recorded. Each test starts a screen with JobTest's start and acts
 * through its tap, type and waitUntil helpers. It reads the shared `server` field throughout. Some
 * tests stop that server mid-flow and start a new one on the same port, so the app's later
 * requests reach the same address. Received messages, disconnects and push ids are driven directly
 * through EMClient and JPushInterface. The two shows helpers walk the view tree looking for
 * visible, exactly matching text.
 */
package com.lc.aitatamaster.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lc.aitatamaster.JobTest;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.common.activity.DispatchActivity;
import com.lc.aitatamaster.common.activity.ForgotActivity;
import com.lc.aitatamaster.common.activity.LoginActivity;
import com.lc.aitatamaster.common.activity.SplashActivity;
import com.lc.aitatamaster.mine.activity.MineSetActivity;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.List;

import stubserver.Server;

import cn.jpush.android.api.JPushInterface;

/** The account jobs J1-J12 and J47, run from their screens against the backend stand-in. */
public class AccountJobTest extends JobTest {

    @Test
    public void j1FirstRunAgreementLinksPrivacyAndLeadsToLogin() {
        SplashActivity splash = start(SplashActivity.class);
        // On a first run the splash shows the agreement dialog. Its views are found and tapped
        // through the dialog rather than the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户协议和隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The privacy link starts a web screen without closing the dialog, so the confirm button
        // can still be tapped afterwards.
        tap(dialog.findViewById(R.id.tv_title_yisi));
        assertEquals("隐私政策", text(next(splash), R.id.tv_title_text));
        tap(dialog.findViewById(R.id.tv_confirm_sure));
        assertFalse(dialog.isShowing());
        assertTrue(next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        // Confirming stores "1" under isFirstRead. J2 sets the same value by hand so that the
        // splash skips this dialog.
        assertEquals("1", SharedPrefsUtil.getValue("isFirstRead", ""));
    }

    /** J1: refusing ends the app; its System.exit is stopped here so the test run lives on. */
    @Test
    @SuppressWarnings("removal")
    public void j1RefusingEndsTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        View refuse = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_cancel);
        // Robolectric runs in the test JVM, so a real System.exit would end the whole run. A
        // SecurityManager whose checkExit throws turns the exit into a catchable exception.
        // checkPermission is overridden with an empty body so every other permission check passes
        // while it is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            refuse.performClick();
            fail("the app did not end");
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            // Removed in finally so later tests run without it, whether or not the click threw.
            System.setSecurityManager(null);
        }
        assertTrue(splash.isFinishing());
        // The "unset" default differs from the expected "", so this check tells a stored empty
        // value apart from a missing key.
        assertEquals("", SharedPrefsUtil.getValue("isFirstRead", "unset"));
    }

    @Test
    public void j2ReopeningWithAStoredUserOpensTheMainScreen() {
        // login() stores a user. Together with isFirstRead set to "1", this makes the splash skip
        // the dialog and go straight on.
        login();
        SharedPrefsUtil.putValue("isFirstRead", "1");
        SplashActivity splash = start(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        Activity main = next(splash);
        assertTrue(main instanceof DispatchActivity);
        // Polled because the main screen fills in the counselor's name only after a network reply.
        waitUntil(() -> shows(main, "林静"));
    }

    @Test
    public void j3LoginStoresTheUserSignsInToChatAndOpensTheMainScreen() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_username, MOBILE);
        type(login, R.id.et_password, "1234567");
        tap(login, R.id.tv_login);
        // A wrong password gets the server's error text as the toast.
        waitUntil(() -> "密码错误".equals(toast()));
        // offline, the failure shows its own message, not the last answer's status
        server.stop();
        tap(login, R.id.tv_login);
        waitUntil(() -> toast().startsWith("Failed to connect"));
        // The new server reuses the old port so the app's base URL still points at it.
        server = Server.start(server.getPort());
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.tv_login);
        waitUntil(login::isFinishing);
        assertTrue(next(login) instanceof DispatchActivity);
        // The stored login reply and the chat client's current user are both checked, showing that
        // login did both steps before the screen finished.
        assertEquals("1", SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
        assertEquals("counselor_1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void j4PasswordEyeClearAndBackTwice() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_username, MOBILE);
        EditText password = login.findViewById(R.id.et_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.fl_password_status);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(login, R.id.fl_password_status);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.iv_clear_username);
        assertEquals("", text(login, R.id.et_username));
        // One key event is dispatched twice. The first press only shows a toast and starts
        // nothing. The second starts a home-category intent, while the login screen is not
        // finished.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        login.dispatchKeyEvent(back);
        assertEquals("再按一次回到桌面", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        login.dispatchKeyEvent(back);
        assertTrue(shadowOf(login).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(login.isFinishing());
    }

    @Test
    public void j5WebPagesLoadTheServersPagesUnderTheirTitles() {
        LoginActivity login = start(LoginActivity.class);
        assertPage(login, R.id.tv_agreement_one, "用户协议", "yonghu");
        assertPage(login, R.id.tv_agreement_two, "隐私政策", "yinsi");
        MineSetActivity set = start(MineSetActivity.class, new Intent().putExtra("ifPush", "1"));
        assertPage(set, R.id.rl_pingtai, "平台介绍", "pingtai");
        assertPage(set, R.id.rl_us, "关于我们", "us");
    }

    private void assertPage(Activity from, int link, String title, String page) {
        tap(from, link);
        Activity web = next(from);
        assertEquals(title, text(web, R.id.tv_title_text));
        // Pages sit beside the API: the base URL with "interface/" swapped for "page/". For
        // example, a base ending in "interface/" plus "yonghu" becomes the same base ending in
        // "page/yonghu".
        String url = server.baseUrl().replace("interface/", "page/") + page;
        // Polled against the WebView shadow's last loaded URL, because the page load may happen
        // after the screen starts.
        waitUntil(() -> url.equals(shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl()));
    }

    @Test
    public void j6ForgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_forgot_password);
        ForgotActivity forgot = (ForgotActivity) next(login);
        type(forgot, R.id.et_username, MOBILE);
        tap(forgot, R.id.tv_verification);
        // Waits until the server has issued a code, which it records as lastCode, so the code is
        // known before it is typed.
        waitUntil(() -> !server.lastCode().isEmpty());
        // While the countdown runs, the button shows a countdown prefix and is not clickable, so
        // no second code request can be made.
        assertTrue(text(forgot, R.id.tv_verification).startsWith("倒计时"));
        assertFalse(forgot.findViewById(R.id.tv_verification).isClickable());
        // On this screen et_password holds the SMS code. The new password and its confirmation go
        // in the other two fields.
        type(forgot, R.id.et_password, server.lastCode());
        type(forgot, R.id.et_password_new, "654321");
        type(forgot, R.id.et_password_true, "654321");
        // Submitting offline shows the connection error and leaves the screen open. The same
        // filled-in fields are then resubmitted once the server is back.
        server.stop();
        tap(forgot, R.id.tv_next_step);
        waitUntil(() -> toast() != null && toast().startsWith("Failed to connect"));
        assertFalse(forgot.isFinishing());
        server = Server.start(server.getPort());
        tap(forgot, R.id.tv_next_step);
        waitUntil(forgot::isFinishing);
        // Finishing the reset screen returns to the login screen started earlier, which the test
        // still holds.
        type(login, R.id.et_username, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.tv_login);
        // The old PASSWORD is now rejected, which proves the reset changed the password the server
        // keeps.
        waitUntil(() -> "密码错误".equals(toast()));
        type(login, R.id.et_password, "654321");
        tap(login, R.id.tv_login);
        waitUntil(login::isFinishing);
        assertTrue(next(login) instanceof DispatchActivity);
    }

    @Test
    public void j8MainScreenReportsThePushIdToTheServer() {
        login();
        start(DispatchActivity.class);
        String pushId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        // Application start registered with JPush, so an id exists. The main screen sends it, and
        // the server stores it as the counselor's reg_id.
        assertFalse(pushId.isEmpty());
        waitUntil(() -> pushId.equals(server.counselor().get("reg_id").getAsString()));
    }

    /** J9: badge = unread chat + system (2 in the seed) + order (1) messages; a recall recounts it. */
    @Test
    public void j9MessagesBadgeSumsChatSystemAndOrderUnread() {
        login();
        EMMessage message = received("user_101", "你好");
        EMClient.getInstance().chatManager().receive(message);
        DispatchActivity main = start(DispatchActivity.class);
        // Read after the message was received, so the expected badge is this count plus the seeded
        // 3.
        int chat = EMClient.getInstance().chatManager().getUnreadMessageCount();
        // Polled because the system and order counts arrive from the server asynchronously.
        waitUntil(() -> String.valueOf(chat + 3).equals(text(main, R.id.msg_no_read)));
        assertTrue(main.findViewById(R.id.msg_no_read).isShown());
        EMClient.getInstance().chatManager().recall(message);
        // The recall removes the one unread chat message, so the badge drops by one once it is
        // recounted.
        waitUntil(() -> String.valueOf(chat - 1 + 3).equals(text(main, R.id.msg_no_read)));
    }

    @Test
    public void j10BottomTabsSwitchFragments() {
        login();
        DispatchActivity main = start(DispatchActivity.class);
        tap(main, R.id.rl_order);
        assertTrue(shows(main, "全部订单"));
        assertFalse(shows(main, "系统消息"));
        tap(main, R.id.rl_mine);
        assertTrue(shows(main, "账号安全"));
        assertFalse(shows(main, "全部订单"));
        tap(main, R.id.rl_mes);
        assertTrue(shows(main, "系统消息"));
        assertFalse(shows(main, "账号安全"));
        assertEquals(main.getResources().getColor(R.color.color333333), ((TextView) main.findViewById(R.id.tv_mes)).getCurrentTextColor());
    }

    @Test
    public void j11ForcedDisconnectSendsTheUserToLogin() {
        login();
        DispatchActivity main = start(DispatchActivity.class);
        // Each code goes through the chat client's disconnect. The main screen shows a different
        // toast for each, and both clear the stored user.
        EMClient.getInstance().disconnect(206);
        // idle() runs work posted to the main looper, so the disconnect listener's effects are
        // visible to the assertions.
        idle();
        assertEquals("账号在其他设备登录", toast());
        assertNull(SharedPrefsUtil.getUserInfo());
        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof LoginActivity);
        login();
        main = start(DispatchActivity.class);
        EMClient.getInstance().disconnect(207);
        idle();
        assertEquals("账号异常，请重新登录", toast());
        assertNull(SharedPrefsUtil.getUserInfo());
        assertTrue(next(main) instanceof LoginActivity);
        // a stored user whose chat login is gone is sent to login too
        login();
        // logout(true) ends only the chat login and leaves the stored user in place. Starting the
        // main screen must detect this, clear the user and send the app to login.
        EMClient.getInstance().logout(true);
        main = start(DispatchActivity.class);
        assertNull(SharedPrefsUtil.getUserInfo());
        assertTrue(next(main) instanceof LoginActivity);
    }

    @Test
    public void j12LogoutReportsThePushIdClearsTheUserAndShowsLogin() {
        login();
        DispatchActivity main = start(DispatchActivity.class);
        tap(main, R.id.rl_mine);
        waitUntil(() -> shows(main, "林静"));
        tap(main, R.id.rl_set);
        Activity set = next(main);
        // The push id is read from the preference the application start filled (see J47). Waiting
        // until the server holds it ensures update_exit is sent with a matching id.
        String pushId = SharedPrefsUtil.getValue(Constant.SP_PUSH_ID, "");
        waitUntil(() -> pushId.equals(server.counselor().get("reg_id").getAsString()));
        tap(set, R.id.tv_off);
        // update_exit clears the server's reg_id only when it gets the same id
        waitUntil(() -> server.counselor().get("reg_id").getAsString().isEmpty());
        assertTrue(next(set) instanceof LoginActivity);
        assertTrue(set.isFinishing());
        assertNull(SharedPrefsUtil.getUserInfo());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    /** J47: the application's start readied push, the database, logging and chat's message listener. */
    @Test
    public void j47ApplicationStartsPushDatabaseLoggingAndChat() {
        Application app = RuntimeEnvironment.getApplication();
        // The application's startup has already stored the JPush registration id under SP_PUSH_ID
        // before any test code runs.
        assertEquals(JPushInterface.getRegistrationID(app), SharedPrefsUtil.getValue(Constant.SP_PUSH_ID, ""));
        assertTrue(app.getDatabasePath("litepal.db").exists());
        start(SplashActivity.class);
        assertFalse(ShadowLog.getLogsForTag("LogUtil").isEmpty());
        EMClient.getInstance().chatManager().receive(received("user_102", "在吗"));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is expected because no chat screen is in front when the message
        // arrives.
        assertEquals(1, shown.size());
        assertEquals("在吗", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private static EMMessage received(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        // Addressed to counselor_1, the chat user that login() signs in as (see J3).
        message.setTo("counselor_1");
        message.addBody(new EMTextMessageBody(text));
        return message;
    }

    /** True when a shown text view of the screen reads exactly this. */
    private static boolean shows(Activity activity, String text) {
        // Starts at the decor view, so every view of the window is searched, including those
        // inside fragments.
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // isShown is false if the view or any ancestor is hidden, so text in a hidden tab's
        // fragment does not count. This is what lets J10 assert a tab is gone. The match is exact,
        // not a substring.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Depth-first search that returns at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
