/*
 * Reads and writes download records as strings in the app's private shared preferences, using the
 * download_records file by default.
 */
package com.galrivio.video.io;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrivio.video.common.MyApplication;

public class DownloadRecordStore {
    public static String RECORDS_PREF_NAME = "download_records";

    /**
     * Returns an empty string when the key was never saved, so a missing record looks the same as
     * an empty one.
     */
    public static String getRecord(String key) {
        return MyApplication.getContext().getSharedPreferences(RECORDS_PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putRecord(String preName, String key, String value) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences(preName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveRecord(String key, String value) {
        putRecord(RECORDS_PREF_NAME, key, value);
    }
}
