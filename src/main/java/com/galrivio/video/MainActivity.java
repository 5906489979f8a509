/*
 * Starts the update check when the activity is created and, when the EventBus announces a
 * downloaded package, shows the install dialog for it.
 */
package com.galrivio.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrivio.video.service.UpdateService;
import com.galrivio.video.ui.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.InstallApkEvent;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the service starts, because an event posted to the bus before
        // registration is not delivered to this subscriber.
        EventBus.getDefault().register(this);
        // 启动时静默检查更新，下载完成后会收到 InstallApkEvent
        startService(new Intent(this, UpdateService.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstallApk(InstallApkEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the dialog can be built here
        // whatever thread posted the event.
        new UpdateDialog(this).showUpdateDialog(event.getVersionInfo(), event.getApkPath());
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the bus so that no dialog is opened on a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
