package com.lc.aitatamaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lc.aitatamaster.base.BaseApplication;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.common.entity.LoginResult;

/**
 * Values kept in the Constant.SP_FILE_NAME preferences file.
 */
public class SharedPrefsUtil {

    private static final String KEY_USER_INFO = "user_info";

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(String key, String def) {
        return prefs().getString(key, def);
    }

    public static long getValue(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * The login last stored by putUserInfo, or null when none is stored (logged out).
     */
    public static LoginResult getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        return json == null ? null : new Gson().fromJson(json, LoginResult.class);
    }

    /**
     * Stores the login as JSON; null clears it.
     */
    public static void putUserInfo(LoginResult info) {
        if (info == null) prefs().edit().remove(KEY_USER_INFO).apply();
        else prefs().edit().putString(KEY_USER_INFO, new Gson().toJson(info)).apply();
    }
}
