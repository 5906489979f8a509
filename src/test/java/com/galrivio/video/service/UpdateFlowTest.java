/*
 * Runs the app's update flow end to end under Robolectric, with MainActivity launched and
 * UpdateService run by hand from the intents that get started. A typical test takes the pending
 * service intent, enqueues the version reply on tls and the APK reply on server, runs the service,
 * and then idles the main looper so dialogs, toasts and activity starts become visible.
 * UpdateDialog is driven directly for the ignore, download and install choices. The JVM proxy and
 * trust-store properties set in start are the state every request depends on; stop clears them.
 */
package com.galrivio.video.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrivio.video.MainActivity;
import com.galrivio.video.MainLooper;
import com.galrivio.video.R;
import com.galrivio.video.bean.VersionInfo;
import com.galrivio.video.common.MyApplication;
import com.galrivio.video.ui.UpdateDialog;
import com.galrivio.video.util.Md5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * The update server's hosts are reached through the JVM proxy settings, which point at local servers: the
 * check goes over HTTPS through a tunnel to tls, whose certificate the JVM is set to trust, the APK over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    /**
     * The APK content: version() uses its length as the advertised size, and tests compare the
     * saved file with it byte for byte.
     */
    private static final byte[] APK = "apk bytes".getBytes();
    /**
     * One certificate covers both host names, so the same tls server can answer for either of
     * them.
     */
    private static final HeldCertificate CERTIFICATE = new HeldCertificate.Builder()
            .addSubjectAlternativeName("manage.vendor.example")
            .addSubjectAlternativeName("manage.update-server.example")
            .build();

    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * Serves the HTTPS proxy side, while server above answers plain HTTP proxy requests such as
     * the APK download.
     */
    @Rule
    public final MockWebServer tls = tunnel();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    /** Answers the CONNECT that opens each tunnel, then the requests inside it with what was enqueued. */
    private static MockWebServer tunnel() {
        MockWebServer tunnel = new MockWebServer();
        // The second argument makes the server speak plain HTTP first and switch to TLS only after
        // the CONNECT, the order that a proxy tunnel uses.
        tunnel.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERTIFICATE).build().sslSocketFactory(), true);
        tunnel.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse peek() {
                // MockWebServer consults peek to decide whether to upgrade after a tunnel reply,
                // so returning this policy upgrades after every CONNECT, whatever is queued.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }

            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // CONNECT gets an empty 200 without touching the queue, so tls.enqueue only has to
                // supply replies to the requests made inside the tunnel; the CONNECT is still
                // recorded and counted.
                return request.getMethod().equals("CONNECT") ? new MockResponse() : super.dispatch(request);
            }
        });
        return tunnel;
    }

    @Before
    public void start() throws Exception {
        // As on a device, the public folders sit in external storage, where the FileProvider's paths point.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // An in-memory PKCS12 store holding only the test certificate, saved to a file because
        // javax.net.ssl.trustStore takes a path.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("update-server", CERTIFICATE.certificate());
        File trustStore = File.createTempFile("trusted", ".p12");
        try (FileOutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, "changeit".toCharArray());
        }
        // Trust and proxy settings are plain JVM system properties, and the check reaches tls and
        // the download reaches server only because the app's connections honour them.
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", tls.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(tls.getPort()));
        // The activity is built last, once the proxies and the trust store are in place, and its
        // launch leaves the silent-check intent among the started services.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stop() {
        // Cleared after each test so that settings pointing at this test's servers, which the
        // rules shut down, do not leak into later tests in the same JVM.
        main.destroy();
        for (String property : new String[]{"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
                "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(property);
        }
    }

    private static VersionInfo version(long code, String md5) {
        VersionInfo info = new VersionInfo();
        info.setVersionCode(code);
        // Code 2 gives version "2.0", which the dialog shows as the latest version.
        info.setVersion(code + ".0");
        info.setName("video-2.apk");
        // A plain HTTP URL, so the download goes through the http proxy, that is, server, not the
        // tunnel.
        info.setUrl("http://dl.vendor.example/video-2.apk");
        info.setMd5(md5);
        info.setSize(APK.length);
        info.setDescribe("新功能");
        return info;
    }

    /**
     * The file the download writes: the Downloads folder plus the name from version(), which the
     * install URI maps to /download/video-2.apk.
     */
    private File apk() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "video-2.apk");
    }

    private void runService(Intent intent) {
        assertEquals(UpdateService.class.getName(), intent.getComponent().getClassName());
        // handleIntent runs the service's work synchronously on the test thread; the idle that
        // follows lets the toasts and dialogs it posted appear.
        Robolectric.buildIntentService(UpdateService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startChecksSilentlyDownloadsAndOffersTheInstall() throws Exception {
        Intent check = shadowOf(app).getNextStartedService();
        // No info extra marks the silent check started at launch, unlike the download intent that
        // the dialog sends.
        assertNull(check.getStringExtra("info"));
        IntentServiceController<UpdateService> service = Robolectric.buildIntentService(UpdateService.class, check).create();
        // Taken from this service instance so the dispatcher below can look up its notification
        // while the download is in flight.
        NotificationManager notifications = service.get().getSystemService(NotificationManager.class);
        AtomicReference<String> shown = new AtomicReference<>();
        tls.enqueue(new MockResponse().setBody(version(2, Md5Utils.md5String("apk bytes")).toString()));
        // The dispatcher runs on the server's thread at the moment the APK is requested, the only
        // point at which the in-progress notification can be observed.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The builder goes on updating the same Notification, so its title is read now.
                Notification notification = shadowOf(notifications).getNotification(UpdateService.NOTIFICATION_ID);
                shown.set(notification.extras.getString(Notification.EXTRA_TITLE));
                return new MockResponse().setBody(new Buffer().write(APK));
            }
        });
        service.handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        // The tunnel's first request is the CONNECT to the check host on port 443 and the second
        // is the check itself; the timeouts turn a missing request into a failure instead of a
        // hang.
        assertEquals("CONNECT manage.vendor.example:443 HTTP/1.1", tls.takeRequest(1, TimeUnit.SECONDS).getRequestLine());
        assertEquals("/app/update", tls.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals("正在下载安装包", shown.get());
        assertArrayEquals(APK, Files.readAllBytes(apk().toPath()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("安装更新", shadowOf(dialog).getTitle());
        // The current version comes from the app itself, 1.0 here, while the latest version and
        // the notes come from the reply.
        assertEquals("1.0", ((TextView) dialog.findViewById(R.id.current_version)).getText().toString());
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.latest_version)).getText().toString());
        assertEquals("新功能", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());

        // Clicking the positive button starts a VIEW activity for the APK through the
        // FileProvider, with the package-archive MIME type.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This URI path follows from the external storage setup in start.
        assertEquals("content://com.galrivio.video.fileprovider/download/video-2.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void silentCheckSkipsOldAndIgnoredVersions() {
        // Choosing the neutral button stores version 2 in the VersionInfo table, which is what
        // marks it as ignored for the silent check.
        new UpdateDialog(main.get()).showUpdateDialog(version(2, "0"), apk().getPath());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MyApplication.getDaoSession().getVersionInfoDao().load(2L));

        Intent check = shadowOf(app).getNextStartedService();
        tls.enqueue(new MockResponse().setBody(version(2, "0").toString()));
        // Two silent checks: the first gets the ignored version 2, and the second gets version 1,
        // which is not newer than the installed 1.0.
        tls.enqueue(new MockResponse().setBody(version(1, "0").toString()));
        runService(check);
        runService(check);
        // Each check opens its own tunnel, so two checks make two CONNECTs plus two update
        // requests.
        assertEquals(4, tls.getRequestCount());
        // Neither reply led to a download or a toast.
        assertFalse(apk().exists());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aBadDownloadIsReported() {
        Intent check = shadowOf(app).getNextStartedService();
        // The MD5 "0" cannot match the downloaded bytes, so the service reports an incomplete
        // package, and the toast ends with the MD5 it actually computed.
        tls.enqueue(new MockResponse().setBody(version(3, "0").toString()));
        server.enqueue(new MockResponse().setBody(new Buffer().write(APK)));
        runService(check);
        assertEquals("安装包下载不完整" + Md5Utils.md5String("apk bytes"), ShadowToast.getTextOfLatestToast());

        tls.enqueue(new MockResponse().setBody(version(3, "0").toString()));
        // A 404 for the APK produces the general download-failure toast instead.
        server.enqueue(new MockResponse().setResponseCode(404));
        runService(check);
        assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkForUpdateOffersTheDownloadThenTheInstall() throws Exception {
        // Discards the silent-check intent from launch so that the next started service is the one
        // sent by the dialog's button.
        shadowOf(app).getNextStartedService();
        VersionInfo newer = version(2, Md5Utils.md5String("apk bytes"));
        tls.enqueue(new MockResponse().setBody(newer.toString()));
        Button button = checkForUpdate();
        assertEquals("检查更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("下载更新", button.getText().toString());
        button.performClick();

        Intent download = shadowOf(app).getNextStartedService();
        // The download intent carries the whole version reply as its info extra, in the same form
        // the server sent it.
        assertEquals(newer.toString(), download.getStringExtra("info"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(APK)));
        runService(download);
        assertArrayEquals(APK, Files.readAllBytes(apk().toPath()));

        tls.enqueue(new MockResponse().setBody(newer.toString()));
        // With the APK already on disk, the same reply now makes the button offer install instead
        // of download.
        assertEquals("安装", checkForUpdate().getText().toString());
        tls.enqueue(new MockResponse().setBody(version(1, "0").toString()));
        // For a version that is not newer, the button is hidden.
        assertEquals(View.GONE, checkForUpdate().getVisibility());

        // Port 1 makes the HTTPS proxy unreachable, so the check fails and a toast reports it;
        // that is why the wait here is on the toast and not on the dialog.
        System.setProperty("https.proxyPort", "1");
        new UpdateDialog(main.get()).checkForUpdate();
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("检查更新失败！", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the check dialog and waits for the server's answer to reach it. */
    private Button checkForUpdate() throws InterruptedException {
        // The request count before the call, so an earlier check cannot satisfy the wait below.
        int requests = tls.getRequestCount();
        new UpdateDialog(main.get()).checkForUpdate();
        // Looked up right after the call, so the view held here belongs to this check's dialog,
        // and its text fills in only once the reply has arrived.
        TextView latest = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.latest_version);
        MainLooper.idleUntil(() -> tls.getRequestCount() > requests && latest.getText().length() > 0);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_btn);
    }
}
