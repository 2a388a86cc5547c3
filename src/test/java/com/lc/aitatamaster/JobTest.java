package com.lc.aitatamaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lc.aitatamaster.common.entity.LoginResult;
import com.lc.aitatamaster.net.RetrofitFactory;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Server;

/**
 * Shared ground of the job tests: a fresh backend stand-in for each test, always on the same 127.0.0.1
 * port (the app builds its Retrofit service once per process), and small helpers to drive screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "123456";
    private static int port;
    /** The fake clock at the end of the last test. */
    private static long clockEnd;
    protected Server server;

    @Before
    public void startServer() throws IOException {
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        server = Server.start(port);
        System.setProperty("aitatamaster.base_url", server.baseUrl());
        System.setProperty("aitatamaster.date_url", server.dateUrl());
        // The app's click guards keep the last click time in static fields, which outlive a test while the
        // fake clock starts over: the clock goes on a minute after where the last test left it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockEnd + 60_000));
    }

    @After
    public void stopServer() {
        clockEnd = SystemClock.elapsedRealtime();
        server.stop();
    }

    /** Logs in as the seed counselor the way LoginActivity does: server login, stored user, chat login. */
    protected LoginResult login() {
        LoginResult result = RetrofitFactory.getInstance().startLogin(MOBILE, PASSWORD).blockingFirst();
        SharedPrefsUtil.putUserInfo(result);
        EMClient.getInstance().login(result.getData().getUuid(), result.getData().getUuid_password(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return result;
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the given one asked for last, as the system would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started from " + from.getClass().getSimpleName(), intent != null);
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, giving background requests to the stand-in server time to answer. */
    protected void idle() {
        for (int i = 0; i < 20; i++) {
            step();
        }
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
        idle();
    }

    private static void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A user's tap: the click, then whatever it set going. */
    protected void tap(View view) {
        assertTrue("tapped a hidden view", view.isShown());
        view.performClick();
        idle();
    }

    /** A finger drag on the window from y0 to y1: down, moves, up. */
    protected void drag(Activity screen, int y0, int y1) {
        View decor = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, y0, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 160, y0 + (y1 - y0) * i / 10f, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 160, y1, 0));
        idle();
    }

    protected void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text or hint reads exactly this, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
