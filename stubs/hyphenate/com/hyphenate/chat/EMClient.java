// Stand-in for the Hyphenate chat SDK: the chat client. The chat service can't be had, so this is a
// plain in-process client: login succeeds for any non-empty user name and password, the logged-in
// user is kept (in the app's preferences once init has run) until logout, and disconnect(error)
// stands for the service dropping the connection.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.EMLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final String PREFS = "hyphenate_stand_in";
    private static final String KEY_USER = "user";
    private static EMClient sInstance;

    private EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (sInstance == null) sInstance = new EMClient();
        return sInstance;
    }

    /**
     * Reads back the user logged in by an earlier run. Conversations live only in memory, so a new
     * start has none, and no listeners yet.
     */
    public void init(Context context, EMOptions options) {
        chatManager = new EMChatManager();
        connectionListeners.clear();
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        currentUser = prefs.getString(KEY_USER, null);
    }

    public void setDebugMode(boolean debugMode) {
        EMLog.setDebug(debugMode);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** Logs in at once on the caller's thread: onSuccess for a non-empty user and password, else onError. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(1, "empty user name or password");
            return;
        }
        setCurrentUser(username);
        EMLog.d("EMClient", "logged in as " + username);
        for (EMConnectionListener l : connectionListeners) l.onConnected();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        setCurrentUser(null);
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Stands for the service dropping this client's connection with the given error (206: the account
     * logged in on another device, 207: the account was removed). Listeners hear onDisconnected on
     * the caller's thread.
     */
    public void disconnect(int error) {
        for (EMConnectionListener l : connectionListeners) l.onDisconnected(error);
    }

    private void setCurrentUser(String user) {
        currentUser = user;
        if (prefs != null) prefs.edit().putString(KEY_USER, user).apply();
    }
}
