package com.lc.aitatamaster.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lc.aitatamaster.JobTest;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.common.activity.DispatchActivity;
import com.lc.aitatamaster.common.activity.LoginActivity;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

import org.junit.Test;

public class LoginJobTest extends JobTest {

    @Test
    public void loginWithMobileAndPasswordOpensTheMainScreen() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_username, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.tv_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DispatchActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }
}
