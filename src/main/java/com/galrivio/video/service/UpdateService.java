/*
 * Fetches and hands off an app update package on a worker thread. onHandleIntent takes version
 * details from a JSON extra or from the update server, stopping when the installed version code is
 * not lower or a stored record for that version exists. downloadUpdate reuses a local file whose
 * MD5 matches; otherwise it streams the package to Downloads while a Timer refreshes a
 * notification every 500 ms from the shared size counters. installApk checks the MD5 and posts an
 * event requesting installation; failures appear as toasts.
 */
package com.galrivio.video.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.galrivio.video.R;
import com.galrivio.video.bean.VersionInfo;
import com.galrivio.video.common.MyApplication;
import com.galrivio.video.http.AsyncHttpClient;
import com.galrivio.video.util.Md5Utils;
import com.galrivio.video.util.MediaFileUtils;

import event.InstallApkEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends IntentService {
    public static final int NOTIFICATION_ID = 69634;
    private Notification notification;
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private VersionInfo versionInfo;
    /**
     * Expected package size from the version info; at 0 no percent updates are shown.
     */
    private int totalSize;
    /**
     * Bytes written so far; the download loop increments it and the timer thread reads it.
     */
    private int downloadedSize;
    private Timer progressTimer;

    public UpdateService() {
        super("UpdateService");
    }

    private void showDownloadNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationBuilder = new Notification.Builder(this)
                .setContentTitle("正在下载安装包")
                .setContentText("已下载 0%")
                .setSmallIcon(R.drawable.download1)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round))
                .setAutoCancel(true)
                .setProgress(totalSize, 0, false);
        notification = notificationBuilder.build();

        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * The timer runs updateProgress on its own thread, starting at once and repeating every 500 ms
     * until downloadUpdate cancels it.
     */
    private void startProgressTimer() {
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateProgress();
            }
        }, 0, 500);
    }

    /**
     * The hash is compared case-insensitively with the expected MD5; on a mismatch the computed
     * hash is appended to the toast and no event is posted.
     */
    private void installApk(String filename) {
        String md5 = Md5Utils.md5OfPath(filename);
        if (!versionInfo.getMd5().equalsIgnoreCase(md5)) {
            showMessage("安装包下载不完整" + md5);
            return;
        }
        Log.d("UpdateService", "install: ");
        EventBus.getDefault().post(new InstallApkEvent(versionInfo, filename));
    }

    private void updateProgress() {
        int progress;
        if (totalSize > 0) {
            // 100L makes the product a long, since with int 100 * downloadedSize would overflow
            // past about 21.4 MB. Example: 500,000 of 2,000,000 bytes gives 25.
            progress = (int) (100L * downloadedSize / totalSize);
            notificationBuilder.setContentText("已下载 " + progress + "%").setProgress(totalSize, downloadedSize, false);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            // On completion the finished state is posted and then the notification is cancelled
            // right away.
            if (downloadedSize == totalSize) {
                notificationBuilder.setContentText("已下载 " + progress + "%")
                        .setContentTitle("下载完成")
                        .setProgress(totalSize, totalSize, false);
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                notificationManager.cancel(NOTIFICATION_ID);
            }
        }
    }

    private void downloadUpdate() {
        String savePath = MediaFileUtils.ensureTrailingSeparator(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath()) + versionInfo.getName();
        File file = new File(savePath);
        // A previous download with a matching hash is installed directly, with no notification or
        // timer.
        if (file.exists() && Md5Utils.md5File(file).equalsIgnoreCase(versionInfo.getMd5())) {
            installApk(savePath);
            return;
        }
        showDownloadNotification();

        startProgressTimer();

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(versionInfo.getUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Only HTTP 200 is accepted; the stream overwrites the file from the start.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                fos = new FileOutputStream(savePath);
                byte[] buf = new byte[4096];
                int len = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    downloadedSize += len;
                }
                fos.close();

                // The notification is removed before the hash check, whatever its outcome.
                notificationManager.cancel(NOTIFICATION_ID);
                installApk(savePath);
            } else {
                notificationManager.cancel(NOTIFICATION_ID);
                showMessage("下载失败！");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            notificationManager.cancel(NOTIFICATION_ID);
            showMessage("下载失败！");
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            /*关闭定时器*/
            progressTimer.cancel();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without the info extra the service checks the server for an update itself.
        String info = intent.getStringExtra("info");
        if (info == null) {
            String url = "https://manage.vendor.example/app/update";
            AsyncHttpClient httpClient = new AsyncHttpClient(10000);
            versionInfo = httpClient.getObject(url, VersionInfo.class);
            if (versionInfo == null) {
                // 无法连接服务器
                return;
            }
            PackageInfo pi = MediaFileUtils.getOwnPackageInfo(getApplicationContext());
            // Example: installed 12 and server 12 stops here; only a higher server code continues.
            if (pi.versionCode >= versionInfo.getVersionCode()) {
                return;
            }
            // Any stored record keyed by the new version code also stops the update.
            VersionInfo db = MyApplication.getDaoSession().getVersionInfoDao().load(versionInfo.getVersionCode());
            if (db != null) {
                return;
            }
        } else {
            versionInfo = MediaFileUtils.fromJson(info, VersionInfo.class);
        }
        totalSize = versionInfo.getSize();
        // One service instance can handle several intents, so the counter is reset for each run.
        downloadedSize = 0;
        downloadUpdate();
    }

    private void showMessage(String content) {
        // This is called from the worker thread, so the toast is posted to the main looper and
        // shown there.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> showToast(content));
    }

    private void showToast(String content) {
        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }
}
