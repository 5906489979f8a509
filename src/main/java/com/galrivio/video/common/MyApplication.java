/*
 * Opens the app's greenDAO database once when the process starts. It then hands out the
 * application context and one shared DaoSession through static getters.
 */
package com.galrivio.video.common;

import android.app.Application;
import android.content.Context;

import com.galrivio.video.greendao.DaoMaster;
import com.galrivio.video.greendao.DaoSession;

public class MyApplication extends Application {
    private static final String DATABASE_NAME = "video.db";

    private static Context context;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DATABASE_NAME);
        // Both statics stay null until onCreate has run. DevOpenHelper drops every table when the
        // schema version rises.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
