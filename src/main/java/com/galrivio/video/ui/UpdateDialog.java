/*
 * Shows the app's update dialogs in two forms. showUpdateDialog stores a known version and a local
 * package path in fields, then builds a three-button prompt whose callbacks read those fields to
 * ignore the version, close the dialog, or launch the installer. checkForUpdate shows a dialog at
 * once, fetches the latest version asynchronously and fills the same layout in the callback. When
 * the remote version code is higher, it offers to install if a matching package is already in the
 * public Downloads folder, and otherwise starts UpdateService to download it. Both paths install
 * through installApk.
 */
package com.galrivio.video.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galrivio.video.R;
import com.galrivio.video.bean.VersionInfo;
import com.galrivio.video.common.MyApplication;
import com.galrivio.video.http.AsyncHttpClient;
import com.galrivio.video.http.ObjectCallback;
import com.galrivio.video.service.UpdateService;
import com.galrivio.video.util.MediaFileUtils;
import com.galrivio.video.util.Md5Utils;

import java.io.File;

public class UpdateDialog {

    private static final String TAG = "UpdateDialog";
    private Context context;

    /**
     * Set by showUpdateDialog and read later by the ignore button; it is null until that method
     * runs.
     */
    private VersionInfo versionInfo;

    /**
     * The path handed to the installer when the install button of showUpdateDialog is pressed.
     */
    private String apkPath;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onInstallClicked(DialogInterface dialogInterface, int i) {
        installApk(apkPath);
    }

    /**
     * Looks for Downloads/<name> and accepts it only if the file exists and its MD5 equals the
     * advertised one. The comparison ignores case, so upper- and lower-case hex both match; a
     * partial or different file counts as not downloaded.
     */
    private boolean isApkDownloaded(VersionInfo versionInfo) {
        String downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        downloadDirectory = MediaFileUtils.ensureTrailingSeparator(downloadDirectory);
        String filePath = downloadDirectory + versionInfo.getName();
        File file = new File(filePath);
        if (file.exists() && Md5Utils.md5File(file).equalsIgnoreCase(versionInfo.getMd5())) {
            return true;
        }
        return false;
    }

    // update the application version
    private void installApk(String apkPath) {
        Intent update = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            update.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = "com.galrivio.video.fileprovider";
            Uri apkUri = FileProvider.getUriForFile(context, authority, new File(apkPath));
            update.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(new File(apkPath));
            update.setDataAndType(uri, "application/vnd.android.package-archive");
            // Older releases accept a plain file URI. FLAG_ACTIVITY_NEW_TASK lets the installer
            // start from a context that is not an Activity.
            update.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(update);
    }

    private void ignoreVersion(DialogInterface dialogInterface, int i) {
        // Saves the version record through the DAO. insertOrReplace overwrites any row with the
        // same key, so ignoring the same version twice keeps one record.
        MyApplication.getDaoSession().getVersionInfoDao().insertOrReplace(versionInfo);
    }

    private void startUpdateService(VersionInfo versionInfo) {
        Intent intent = new Intent(context, UpdateService.class);
        // The version is passed as its toString() text under the "info" extra, not as an object.
        intent.putExtra("info", versionInfo.toString());
        context.startService(intent);
    }

    public void showUpdateDialog(VersionInfo versionInfo, String apkPath) {

        // The fields are set before the dialog exists, so the button lambdas, which run later, see
        // this version and path.
        this.versionInfo = versionInfo;
        this.apkPath = apkPath;

        View layout = View.inflate(context, R.layout.update_dialog, null);
        TextView currentVersion = layout.findViewById(R.id.current_version);
        TextView latestVersion = layout.findViewById(R.id.latest_version);
        ProgressBar progressBar = layout.findViewById(R.id.latest_version_progress);
        TextView updateContent = layout.findViewById(R.id.update_content);
        Button updateBtn = layout.findViewById(R.id.update_btn);
        // The layout is shared with checkForUpdate. Its own button and loading bar are hidden here
        // because this prompt uses the dialog's buttons instead.
        updateBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);

        PackageInfo packageInfo = MediaFileUtils.getOwnPackageInfo(context);
        currentVersion.setText(packageInfo.versionName);
        latestVersion.setText(this.versionInfo.getVersion());
        updateContent.setText(this.versionInfo.getDescribe());

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout)
                .setTitle("安装更新")
                .setNeutralButton("忽略此版本", (dialogInterface, i)->this.ignoreVersion(dialogInterface, i))
                .setNegativeButton("稍后安装", (dialogInterface, i)->dismissDialog(dialogInterface, i))
                .setPositiveButton("安装", (dialogInterface, i)->this.onInstallClicked(dialogInterface, i));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void checkForUpdate() {

        PackageInfo packageInfo = MediaFileUtils.getOwnPackageInfo(context);
        // Without the app's own package info there is no current version to compare, so no dialog
        // is shown.
        if (packageInfo == null) return;

        View layout = View.inflate(context, R.layout.update_dialog, null);
        TextView currentVersion = layout.findViewById(R.id.current_version);
        TextView latestVersion = layout.findViewById(R.id.latest_version);
        ProgressBar progressBar = layout.findViewById(R.id.latest_version_progress);
        TextView updateContentTitle = layout.findViewById(R.id.update_content_title);
        TextView updateContent = layout.findViewById(R.id.update_content);
        Button updateBtn = layout.findViewById(R.id.update_btn);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout)
                .setTitle("检查更新")
                .setPositiveButton("确定", null);
        AlertDialog dialog = builder.create();
        // The dialog is shown before the request starts. Its views are filled in from the callback
        // when the answer arrives.
        dialog.show();

        int currentVersionCode = packageInfo.versionCode;
        int read_timeout = 10000;
        currentVersion.setText(packageInfo.versionName);

        AsyncHttpClient httpClient = new AsyncHttpClient(read_timeout);

        ObjectCallback callback = new ObjectCallback() {
            @Override
            public <T> void onSuccess(T obj) {
                VersionInfo remote = (VersionInfo) obj;
                latestVersion.setText(remote.getVersion());
                // Only a strictly higher version code counts as an update. An equal or lower code
                // hides the update title and the button.
                if (remote.getVersionCode() > currentVersionCode) {
                    updateContentTitle.setVisibility(View.VISIBLE); // 把更新内容标题显示出来
                    updateContent.setText(remote.getDescribe());
                    updateBtn.setVisibility(View.VISIBLE);
                    // Checked once when the answer arrives. The click handler reuses this result
                    // and does not check the file again.
                    boolean isDownloaded = isApkDownloaded(remote);
                    if (isDownloaded) updateBtn.setText("安装");
                    else updateBtn.setText("下载更新");
                    updateBtn.setOnClickListener((View view) -> {
                        if (isDownloaded) {
                            String downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                            downloadDirectory = MediaFileUtils.ensureTrailingSeparator(downloadDirectory);
                            String filePath = downloadDirectory + remote.getName();
                            // Rebuilds the same Downloads path that isApkDownloaded checked.
                            installApk(filePath);
                        } else {
                            startUpdateService(remote);
                        }
                        // The dialog closes after either the install or the download has been
                        // started.
                        dialog.dismiss();
                    });
                } else {
                    updateContentTitle.setVisibility(View.GONE); // 隐藏更新内容标题
                    updateBtn.setVisibility(View.GONE); // 没有新版本时隐藏更新按钮
                }
                // Hidden on both success branches and in onEmpty, so the loading bar goes away
                // once any reply has been handled.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEmpty() {
                // onEmpty is the only failure path handled here. A toast is shown, and the dialog
                // stays open showing only the current version.
                Toast.makeText(context, "检查更新失败！", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.INVISIBLE);
            }
        };
        httpClient.getObjectAsync("https://manage.update-server.example/app/update", VersionInfo.class, callback);
    }
}
