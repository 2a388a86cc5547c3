/*
 * Checks the order in which the login and password-reset screens apply their checks, and what
 * login stores. Each helper clears ShadowToast, fills the fields, taps, waits for a toast and
 * returns the latest one. Because of the reset, each assertion sees only the message from its own
 * attempt. server.setEnabled(false) makes the server refuse the seeded account, which brings out
 * its disabled-account replies.
 */
package com.lc.aitatamaster.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lc.aitatamaster.JobTest;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.common.activity.ForgotActivity;
import com.lc.aitatamaster.common.activity.LoginActivity;
import com.lc.aitatamaster.common.entity.LoginResult;
import com.lc.aitatamaster.mine.activity.MineSetActivity;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: login checks, password-reset checks and the stored user. */
public class AccountRuleTest extends JobTest {

    /**
     * 19 characters, one more than the 18 allowed. Its substring(1) has 18 characters, passes the
     * local check and reaches the server.
     */
    private static final String LONG = "1234567890123456789";

    /** LoginPresenter.checkFormat: mobile, password, then length 6-18 (debug: any mobile); then statuses 2-4. */
    @Test
    public void loginChecksRunInOrderThenTheServerStatusesShow() {
        LoginActivity login = start(LoginActivity.class);
        // An empty username is rejected before the password is looked at.
        assertEquals("请输入用户名", attempt(login, "", ""));
        assertEquals("请输入密码", attempt(login, "1", ""));
        // A 5-character password fails the length rule even with a valid mobile.
        assertEquals("密码格式不正确", attempt(login, "1", "12345"));
        assertEquals("密码格式不正确", attempt(login, MOBILE, LONG));
        // 18 characters passes the local checks, so this message is the server's answer for a
        // wrong password.
        assertEquals("密码错误", attempt(login, MOBILE, LONG.substring(1)));
        // An unknown number passes the local checks and is refused by the server.
        assertEquals("手机号不存在", attempt(login, "13900000000", PASSWORD));
        server.setEnabled(false);
        assertEquals("账号已禁用", attempt(login, MOBILE, PASSWORD));
        assertFalse(login.isFinishing());
        // No failed attempt stores a user.
        assertNull(SharedPrefsUtil.getUserInfo());
    }

    private String attempt(LoginActivity login, String mobile, String password) {
        // Reset so that shownToastCount counts only this attempt, and toast() cannot return an
        // earlier attempt's message.
        ShadowToast.reset();
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        tap(login, R.id.tv_login);
        // Waits because local checks may toast at once, while server refusals arrive later.
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        return toast();
    }

    /** ForgotPersent: mobile checks and the server's refusals for a code, the code check, then the password checks. */
    @Test
    public void forgotChecksRunInOrder() {
        ForgotActivity forgot = start(ForgotActivity.class);
        assertEquals("请输入手机号", code(forgot, ""));
        // A 10-digit number fails the local format check without reaching the server.
        assertEquals("请输入正确的手机号", code(forgot, MOBILE.substring(1)));
        assertEquals("手机号不存在", code(forgot, "13900000000"));
        // After a refusal, the button keeps its label and no countdown starts.
        assertEquals("获取验证码", text(forgot, R.id.tv_verification));
        server.setEnabled(false);
        assertEquals("手机号已被禁用", code(forgot, MOBILE));
        server.setEnabled(true);
        // A successful request may show no toast. The code helper also stops once the server has
        // issued a code.
        code(forgot, MOBILE);
        String code = server.lastCode();
        assertEquals("请输入手机号", submit(forgot, "", code, "654321", "654321"));
        assertEquals("请输入验证码", submit(forgot, MOBILE, "", "654321", "654321"));
        // Appending "0" makes a code that cannot match the issued one.
        assertEquals("验证码错误", submit(forgot, MOBILE, code + "0", "654321", "654321"));
        assertEquals("请设置新密码", submit(forgot, MOBILE, code, "", ""));
        // The minimum length is checked on the new password before the two entries are compared,
        // so "12345" fails here even though the confirmation differs.
        assertEquals("密码长度至少6位", submit(forgot, MOBILE, code, "12345", LONG));
        // 20 characters exceeds the 18-character maximum.
        assertEquals("密码长度至多18位", submit(forgot, MOBILE, code, LONG + "9", LONG + "9"));
        assertEquals("两次密码不一致", submit(forgot, MOBILE, code, "654321", "654322"));
        // A submit that passes every local check is refused by the server for an unknown number.
        assertEquals("手机号不存在", submit(forgot, "13900000000", code, "654321", "654321"));
        server.setEnabled(false);
        assertEquals("手机号已被禁用", submit(forgot, MOBILE, code, "654321", "654321"));
        assertFalse(forgot.isFinishing());
        // None of the refused submits changed the server's stored password.
        assertEquals(PASSWORD, server.counselor().get("password").getAsString());
    }

    private String code(ForgotActivity forgot, String mobile) {
        ShadowToast.reset();
        type(forgot, R.id.et_username, mobile);
        tap(forgot, R.id.tv_verification);
        // Stops on either a toast or an issued code, since a successful request may not show a
        // toast.
        waitUntil(() -> ShadowToast.shownToastCount() > 0 || !server.lastCode().isEmpty());
        return toast();
    }

    private String submit(ForgotActivity forgot, String mobile, String code, String password, String confirm) {
        ShadowToast.reset();
        type(forgot, R.id.et_username, mobile);
        // On this screen et_password is the SMS code field.
        type(forgot, R.id.et_password, code);
        type(forgot, R.id.et_password_new, password);
        type(forgot, R.id.et_password_true, confirm);
        tap(forgot, R.id.tv_next_step);
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        return toast();
    }

    /** SharedPrefsUtil's stored user: login keeps the server's reply; without it, settings hide logout and ask to log in. */
    @Test
    public void storedUserIsTheLoginReplyAndItsAbsenceAsksForLogin() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_username, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.tv_login);
        waitUntil(login::isFinishing);
        LoginResult.DataBean user = SharedPrefsUtil.getUserInfo().getData();
        JsonObject counselor = server.counselor();
        // Each stored field equals the server's counselor record, though the names differ: lc_name
        // becomes counselor_name and mobile becomes counselor_tel.
        assertEquals(counselor.get("counselor_id").getAsString(), user.getCounselor_id());
        assertEquals(counselor.get("lc_name").getAsString(), user.getCounselor_name());
        assertEquals(counselor.get("mobile").getAsString(), user.getCounselor_tel());
        assertEquals(counselor.get("uuid").getAsString(), user.getUuid());
        assertEquals(counselor.get("uuid_password").getAsString(), user.getUuid_password());

        // Clearing the stored user makes settings behave as if no one is logged in.
        SharedPrefsUtil.putUserInfo(null);
        Activity set = start(MineSetActivity.class, new Intent().putExtra("ifPush", "1"));
        assertFalse(set.findViewById(R.id.tv_off).isShown());
        // With no user, the feedback entry opens the login screen instead of its own page.
        tap(set, R.id.rl_feed_back);
        assertTrue(next(set) instanceof LoginActivity);
    }
}
