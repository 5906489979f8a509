/*
 * Stores user settings as strings in the private info preferences file; the numeric getters and
 * setters convert through String, so every value lives in one string store.
 */
package com.galrivio.video.io;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrivio.video.common.MyApplication;

public class UserInfoStore {
    public static final String PREF_INFO = "info";
    public static final String KEY_USER = "user";
    public static final String KEY_USER_ICON = "user_icon";
    public static final String KEY_NICK = "nick";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TK = "tk";
    public static final String KEY_LAST_DEVICE = "last_device";
    public static final String KEY_MUSIC_FOLDER = "music_folder";

    /**
     * A missing key reads as the default "0" and parses to 0; a stored value that is not a decimal
     * int makes Integer.valueOf throw NumberFormatException.
     */
    public static int getInt(String key) {
        return Integer.valueOf(MyApplication.getContext().getSharedPreferences(PREF_INFO, Context.MODE_PRIVATE).getString(key, "0"));
    }

    /**
     * Same as getInt but parses a long, so values written by setLong round-trip, e.g. 5000000000
     * is stored as "5000000000" and read back.
     */
    public static long getLong(String key) {
        return Long.valueOf(MyApplication.getContext().getSharedPreferences(PREF_INFO, Context.MODE_PRIVATE).getString(key, "0"));
    }

    /**
     * Returns an empty string, not null, for a key never set.
     */
    public static String getInfo(String key) {
        return MyApplication.getContext().getSharedPreferences(PREF_INFO, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Reads from any preferences file by name, with an empty string as the default.
     */
    public static String getString(String pref_info, String key) {
        return MyApplication.getContext().getSharedPreferences(pref_info, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following read already sees the new value.
     */
    public static void putString(String pref, String key, String value) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences(pref, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getUserIcon() {
        return getInfo(KEY_USER_ICON);
    }

    public static String getUser() {
        return getInfo(KEY_USER);
    }

    public static void setUserIcon(String userIcon) {
        setInfo(KEY_USER_ICON, userIcon);
    }

    public static void setInt(String key, int value) {
        putString(PREF_INFO, key, String.valueOf(value));
    }

    public static void setLong(String key, long value) {
        putString(PREF_INFO, key, String.valueOf(value));
    }

    public String getPassword() {
        return getString(PREF_INFO, KEY_PASSWORD);
    }

    public static void setPassword(String value) {
        putString(PREF_INFO, KEY_PASSWORD, value);
    }

    public static void setInfo(String key, String value) {
        putString(PREF_INFO, key, value);
    }

    public static void setUser(String value) { setInfo(KEY_USER, value); }
}
