/*
 * Holds small static helpers. They join paths, read this app's PackageInfo, parse JSON with Gson,
 * test the locale language and run an external command.
 */
package com.galrivio.video.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class MediaFileUtils {

    public static String ensureTrailingSeparator(String path) {
        // With File.separator "/", "/sdcard/a" becomes "/sdcard/a/", and "/sdcard/a/" is returned
        // unchanged.
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * Returns null when the package manager cannot give this app's own package.
     */
    public static PackageInfo getOwnPackageInfo(Context context) {
        try {
            // Flags 0 means the result carries only the basic fields such as versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    public static boolean isChineseLocale() {
        // Only the language is compared, so both zh_CN and zh_TW count as Chinese.
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /**
     * Runs the command and returns when it has ended.
     */
    public static void runCommand(String... command) {
        try {
            // Blocks the calling thread until the process exits. Start or wait errors are only
            // printed.
            new ProcessBuilder(command).start().waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
