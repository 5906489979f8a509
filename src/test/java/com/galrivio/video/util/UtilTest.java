/*
 * Robolectric unit tests for the util helpers: DateUtil text formatting and relative ages,
 * FileUtil operations in a temporary directory, MediaTool metadata, track and MediaStore handling
 * against Robolectric shadows, NetworkUtil connection checks and AnimationUtil view animations.
 * Shadow state such as metadata, tracks and network info is set up inside each test before the
 * helper under test is called. The default Locale is saved per instance and restored after each
 * test, because the relative-age checks switch it.
 */
package com.galrivio.video.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * Long so that products such as 365 * 24 * HOUR (31,536,000,000 ms) are computed in long
     * arithmetic, past the int range.
     */
    private static final long HOUR = 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a fresh instance for every test, so this holds the locale that was in force
     * before that test ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Undoes the Locale.setDefault calls so that later tests see the original default.
        Locale.setDefault(locale);
    }

    @Test
    public void dateUtilFormats() {
        // Units differ between helpers: formatMinuteSecond takes milliseconds (83000 ms is 1:23),
        // while formatDuration takes seconds (3725 s is 1 h 2 min 5 s, giving "1:02:05" with an
        // unpadded hour, but 59 s gives a padded "00:59").
        assertEquals("1:23", DateUtil.formatMinuteSecond(83000));
        assertEquals("00:59", DateUtil.formatDuration(59));
        assertEquals("1:02:05", DateUtil.formatDuration(3725));
        assertEquals("10:00:00", DateUtil.formatDuration(36000));
        assertEquals("01:00:00", DateUtil.formatHourMinuteSecond(90000));
        assertEquals("01:01.234", DateUtil.formatMillis(61234));
        assertEquals("1970-01-02 00:00:00", DateUtil.formatUtcDateTime(24 * HOUR));
        assertEquals("1970-01-02", DateUtil.formatDateOnly(24 * HOUR));
        // Both null and text that isn't in the compact yyyyMMddTHHmmss.SSSZ shape give an empty
        // string; the last check asserts only that the year appears.
        assertEquals("", DateUtil.parseAndFormatDate(null));
        assertEquals("", DateUtil.parseAndFormatDate("2024-01-02"));
        assertTrue(DateUtil.parseAndFormatDate("20240102T030405.000Z").contains("2024"));
    }

    @Test
    public void timeAgoInBothLocales() {
        // Taken once; each age gets an extra minute, which keeps it past the 2-hour or 3-day
        // boundary.
        long now = System.currentTimeMillis();
        assertEquals("2小时前", DateUtil.timeAgoFromString(DateUtil.formatDateTime(now - 2 * HOUR - 60000)));
        assertEquals("3天前", DateUtil.timeAgoFromString(DateUtil.formatDateTime(now - 72 * HOUR - 60000)));
        // Null and unparsable text both fall back to an age of zero minutes.
        assertEquals("0分钟前", DateUtil.timeAgoFromString(null));
        assertEquals("0分钟前", DateUtil.timeAgoFromString("yesterday"));

        // timeAgo picks its wording from the default locale, so the same ages are checked in
        // Chinese and then in English; 61 days count as two months and 365 days as one year.
        Locale.setDefault(Locale.CHINA);
        // The extra second keeps the age at or above five whole minutes.
        assertEquals("5分钟前", DateUtil.timeAgo(now - 5 * 60000 - 1000));
        assertEquals("2个月前", DateUtil.timeAgo(now - 61 * 24 * HOUR));
        assertEquals("1年前", DateUtil.timeAgo(now - 365 * 24 * HOUR));
        Locale.setDefault(Locale.US);
        assertEquals("2 hours ago", DateUtil.timeAgo(now - 2 * HOUR - 1000));
        assertEquals("1 years ago", DateUtil.timeAgo(now - 365 * 24 * HOUR));
    }

    @Test
    public void fileUtilMovesCopiesAndDeletes() throws Exception {
        // The target name has a space in it, and the two appends must add up to the 4 bytes
        // checked after the move.
        File dir = Files.createTempDirectory("files").toFile();
        String a = new File(dir, "a.txt").getPath();
        String b = new File(dir, "sub b.txt").getPath();
        FileUtil.appendToFile(a, "12");
        FileUtil.appendToFile(a, "34");
        FileUtil.moveFile(a, b);
        assertFalse(FileUtil.fileExists(a));
        assertEquals(4, FileUtil.getFileSize(b));
        assertEquals("sub b.txt", FileUtil.getFileName(b));

        // copyFile reports success with true and a missing source with false, and the copy
        // recreates a with b's "1234".
        assertTrue(FileUtil.copyFile(b, a));
        assertFalse(FileUtil.copyFile(new File(dir, "none").getPath(), a));
        assertEquals("1234", new String(Files.readAllBytes(new File(a).toPath())));
        FileUtil.deleteFile(a);
        assertFalse(FileUtil.fileExists(a));
        // Removes the directory together with the b file still inside it.
        FileUtil.deleteRecursively(dir.getPath());
        assertFalse(dir.exists());
    }

    /** Adds a MediaStore row, returning the file path that the media provider gave it. */
    private String insertMedia(Uri collection, String name) {
        // Only the display name is given; the DATA path is read back from the row the insert
        // returned.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        Uri uri = app.getContentResolver().insert(collection, row);
        // The cursor is closed by try-with-resources; moveToFirst is not checked, so a missing row
        // fails at getString.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void mediaToolReadsMetadataTracksAndTellsTheMediaStore() throws Exception {
        // A real temporary file, so that scanMediaFile has an existing path; the shadow metadata
        // below is keyed by this path.
        String path = File.createTempFile("clip", ".mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65999");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "8000000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        // The JSON holds width, height, duration and bitrate in that order, without the rotation;
        // 65999 ms truncates to 65 seconds.
        assertEquals("{\"width\":1920,\"height\":1080,\"duration\":65999,\"bitrate\":8000000}",
                MediaTool.getVideoInfo(path).toString());
        assertEquals(65, MediaTool.getDurationSeconds(path));
        assertEquals(90, MediaTool.getVideoRotation(path));
        assertEquals(8000000, MediaTool.getBitrate(path));

        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        MediaFormat avc = MediaFormat.createVideoFormat("video/avc", 1920, 1080);
        avc.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        // Track indexes follow the order of adding: audio at 0, video at 1; no track's MIME type
        // starts with "text/", so that lookup gives -1.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), audio, new byte[0]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), avc, new byte[0]);
        assertEquals(0, MediaTool.getAudioTrackIndex(path));
        assertEquals(1, MediaTool.getVideoTrackIndex(path));
        assertEquals(-1, MediaTool.selectTrackByMime(path, "text/"));
        assertEquals(30, MediaTool.getVideoFrameRate(path));

        // Only two broadcasts are expected: the scan of the existing file, then one carrying the
        // images collection URI; the missing path and the repeated delete of an already removed
        // row add none.
        MediaTool.scanMediaFile(app, path);
        MediaTool.scanMediaFile(app, path + ".missing");
        String image = insertMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "pic.jpg");
        MediaTool.deleteImageFromMediaStore(app, image);
        MediaTool.deleteImageFromMediaStore(app, image);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(0).getAction());
        assertEquals(path, sent.get(0).getData().getPath());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sent.get(1).getData());
        // No rows remain after the image row has been deleted.
        Cursor left = app.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null);
        assertEquals(0, left.getCount());
    }

    /** Counts the retrievers that are released. */
    @Implements(MediaMetadataRetriever.class)
    public static class ReleaseCountingRetriever extends ShadowMediaMetadataRetriever {
        /**
         * Static, so it counts across every retriever instance and has to be reset at the start of
         * the test.
         */
        static int released;

        @Implementation
        protected void release() {
            released++;
        }
    }

    /** A media provider with one image row, which keeps the cursor that it hands out. */
    public static class OneImageProvider extends ContentProvider {
        /**
         * Holds the last cursor handed out, so the test can check that MediaTool closed it.
         */
        MatrixCursor cursor;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns one row with _ID 7 whatever the selection, so the delete path
            // always finds a match.
            cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 1;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @Config(shadows = ReleaseCountingRetriever.class)
    public void mediaToolReleasesItsRetrieversAndClosesItsCursor() {
        // The missing path makes its retriever throw; getVideoFrame then returns null, yet both
        // that retriever and the first one must still be released, giving 2.
        ReleaseCountingRetriever.released = 0;
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/missing.mp4"), new IllegalArgumentException());
        MediaTool.getFirstVideoFrame("/clip.mp4");
        assertNull(MediaTool.getVideoFrame("/missing.mp4", 0));
        assertEquals(2, ReleaseCountingRetriever.released);

        // Registered under the "media" authority, so MediaTool's MediaStore query reaches this
        // provider.
        OneImageProvider provider = Robolectric.buildContentProvider(OneImageProvider.class).create("media").get();
        MediaTool.deleteImageFromMediaStore(app, "/sdcard/pic.jpg");
        assertTrue(provider.cursor.isClosed());
    }

    @Test
    public void networkUtilTellsWifiMobileAndNone() {
        // Wifi connected reads as wifi; with wifi removed, a connected mobile network reads as
        // mobile; with mobile disconnected too, the network is unavailable.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo mobileDown = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        assertTrue(NetworkUtil.isWifiNetwork(app));

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertTrue(NetworkUtil.isMobileNetwork(app));

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileDown);
        assertTrue(NetworkUtil.isNetworkUnavailable(app));
    }

    @Test
    public void animationUtilAnimatesViews() {
        View view = new View(app);
        // Each call replaces the view's current animation, so each check sees only the latest one.
        AnimationUtil.alphaRepeatAnimate(view, 0f, 1f, 300, 2);
        assertTrue(view.getAnimation() instanceof AlphaAnimation);
        assertEquals(2, view.getAnimation().getRepeatCount());
        AnimationUtil.rotateAnimate(view, 0f, 90f, 300);
        assertTrue(view.getAnimation() instanceof RotateAnimation);

        AnimationUtil.translateXAnimate(view, 0, 100, 200, new LinearInterpolator());
        AnimationUtil.translateYAnimate(view, 0, 50, 200, new LinearInterpolator());
        // Idling the main looper 500 ms runs both 200 ms translations to their end, so the view
        // keeps the final offsets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(100f, view.getTranslationX(), 0f);
        assertEquals(50f, view.getTranslationY(), 0f);

        // The set should contain three animations that share the 400 ms duration and keep their
        // end state.
        AnimationSet set = AnimationUtil.createEnterAnimation(10, 20, 0.5f, 1f, 0f, 400);
        assertEquals(3, set.getAnimations().size());
        assertEquals(400, set.getDuration());
        assertTrue(set.getFillAfter());
    }
}
