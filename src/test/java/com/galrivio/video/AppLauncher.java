package com.galrivio.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrivio.video.service.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): runs the app in Robolectric, its host here, and prints what it shows.
 * Only the host's part is done here: start the app and MainActivity, run the services it started (Robolectric
 * records them but does not run them) and the main looper. The update server is the one that the JVM settings
 * http(s).proxyHost and http(s).proxyPort point at. The default test run does not pick this class up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, the public folders sit in external storage, where the FileProvider's paths point.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // setup runs create, start and resume. onCreate therefore registers on EventBus and queues
        // UpdateService, which Robolectric only records.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent service;
        // Loops because running one service may start another; it stops when none is queued.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("[service] " + service);
            // handleIntent runs onHandleIntent on this thread and returns when it is done.
            Robolectric.buildIntentService(UpdateService.class, service).create().handleIntent();
            // Idling after each service lets MAIN-mode EventBus deliveries, such as the update
            // dialog, run before the next service or the printing below.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Printed only after every service has run, so notifications from all of them appear.
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("[notification] " + notification.extras.getString(Notification.EXTRA_TITLE)
                    + ": " + notification.extras.getString(Notification.EXTRA_TEXT));
        }
        // Only the latest toast is shown; earlier ones are not printed.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        // Only the most recent dialog is printed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            System.out.println("[dialog] none");
        } else {
            System.out.println("[dialog] " + shadowOf(dialog).getTitle());
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print too. A TextView with empty text prints
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[dialog]   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
