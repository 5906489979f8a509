/*
 * Drives DownloadTask against a MockWebServer, running each task synchronously and then letting
 * the main looper deliver its callbacks into an events list. Each run first makes one request
 * whose answer gives the total length; a 404 there ends in failure. Unless the file on disk
 * already has that length, it then makes a second request whose RANGE header starts at the bytes
 * already saved. Each test therefore enqueues its responses in that order. The target is always
 * f.bin in the public Downloads folder, and tests seed that file beforehand to cover the resume,
 * overwrite, complete and failure cases.
 */
package com.galrivio.video.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.galrivio.video.greendao.model.Downloading;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /**
     * Ten bytes, so the resume tests split it into three bytes on disk and seven from the server.
     */
    private static final String BODY = "0123456789";

    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Records each callback as a word so tests can compare the whole sequence; onStart adds
     * nothing, so it never appears in the expected lists.
     */
    private final DownloadListener listener = new DownloadListener() {
        public void onProgress(long progress) {
            events.add("progress");
        }

        public void onFailed() {
            events.add("failed");
        }

        public void onPaused() {
            events.add("paused");
        }

        public void onCanceled() {
            events.add("canceled");
        }

        public void onSuccess(Downloading downloading) {
            events.add("success " + downloading.getPath());
        }

        public void onStart() {
        }
    };

    private File target() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "f.bin");
    }

    /** Runs the task on this thread, then delivers its results from the main looper. */
    private void run(DownloadTask task) {
        Downloading downloading = new Downloading();
        downloading.setUrl(server.url("/f.bin").toString());
        downloading.setFileName("f.bin");
        // Runnable::run does the background work right here on the test thread, so the server
        // requests are finished when this returns; whatever the task posts to the main thread
        // waits for the idle below.
        task.executeOnExecutor(Runnable::run, downloading);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String saved() throws Exception {
        return new String(Files.readAllBytes(target().toPath()), "UTF-8");
    }

    @Test
    public void downloadsIntoDownloadsWithProgress() throws Exception {
        server.enqueue(new MockResponse().setBody(BODY));
        // The second response is throttled to 2 bytes every 100 ms, so the ten bytes arrive over
        // several reads and progress is reported while the body is still coming in.
        server.enqueue(new MockResponse().setBody(BODY).throttleBody(2, 100, TimeUnit.MILLISECONDS));
        run(new DownloadTask(listener));
        assertEquals(BODY, saved());
        assertTrue(events.toString(), events.contains("progress"));
        assertEquals("success " + target().getPath(), events.get(events.size() - 1));
        server.takeRequest();
        // With nothing on disk, the range starts at byte 0.
        assertEquals("bytes=0-", server.takeRequest().getHeader("RANGE"));
    }

    @Test
    public void resumesFromTheBytesOnDisk() throws Exception {
        Files.write(target().toPath(), "012".getBytes());
        server.enqueue(new MockResponse().setBody(BODY));
        // A 206 carrying the seven remaining bytes; the three on disk plus these make up the full
        // body.
        server.enqueue(new MockResponse().setResponseCode(206).setBody("3456789"));
        run(new DownloadTask(listener));
        assertEquals(BODY, saved());
        server.takeRequest();
        // Three bytes are already on disk, so the range asks from offset 3.
        assertEquals("bytes=3-", server.takeRequest().getHeader("RANGE"));
    }

    @Test
    public void aRangeThatIsIgnoredOrRefusedIsNotWrittenAfterTheBytesOnDisk() throws Exception {
        Files.write(target().toPath(), "012".getBytes());
        server.enqueue(new MockResponse().setBody(BODY));
        // A plain 200 with the full body answers the range request, and the saved file holds BODY
        // once, not the three old bytes followed by all ten.
        server.enqueue(new MockResponse().setBody(BODY));
        run(new DownloadTask(listener));
        assertEquals(BODY, saved());

        Files.write(target().toPath(), "012".getBytes());
        server.enqueue(new MockResponse().setBody(BODY));
        // A 503 on the range request fails the task and leaves the three existing bytes as they
        // were.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("busy"));
        run(new DownloadTask(listener));
        assertEquals("012", saved());
        // Both runs share the events list: the first ended in success, the second in failure.
        assertEquals("[success " + target().getPath() + ", failed]", events.toString());
    }

    @Test
    public void aCompleteFileIsNotFetchedAgain() throws Exception {
        Files.write(target().toPath(), BODY.getBytes());
        server.enqueue(new MockResponse().setBody(BODY));
        run(new DownloadTask(listener));
        assertEquals("[success " + target().getPath() + "]", events.toString());
        // Only the length request was made; a file that is already as long as the body skips the
        // ranged fetch.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failsWhenTheLengthIsUnknown() {
        server.enqueue(new MockResponse().setResponseCode(404));
        run(new DownloadTask(listener));
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void pauseKeepsTheFileAndCancelDeletesIt() {
        for (int i = 0; i < 4; i++) {
            // Two runs of up to two requests each, so four responses cover whatever either run
            // asks for.
            server.enqueue(new MockResponse().setBody(BODY));
        }
        DownloadTask paused = new DownloadTask(listener);
        // Pause is requested before the task runs, and the file at the target still exists
        // afterwards.
        paused.pause();
        run(paused);
        assertTrue(target().exists());

        DownloadTask canceled = new DownloadTask(listener);
        // Cancel requested before the run removes the file, including the one the paused run left
        // behind.
        canceled.cancel();
        run(canceled);
        assertFalse(target().exists());
        assertEquals("[paused, canceled]", events.toString());
    }
}
