/*
 * Exercises AsyncHttpClient against a local MockWebServer, which the rule starts before each test
 * and shuts down after, so every URL comes from server.url. Each test enqueues its canned
 * responses first, and the server hands them out in order, one per request, so the order of client
 * calls must match the order of the enqueue calls. The synchronous calls are checked through the
 * returned HttpResponse fields (success, statusCode, body, bitmap, error) and through the recorded
 * requests. The async forms are checked by running the main looper until their callbacks have
 * filled a list.
 */
package com.galrivio.video.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Looper;

import com.galrivio.video.MainLooper;
import com.galrivio.video.bean.VersionInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    private final AsyncHttpClient client = new AsyncHttpClient(5000);

    @Test
    public void getReadsTheBodyOnlyOn200() throws Exception {
        // The first request gets the 200 and the second the 404, so swapping the two client calls
        // would swap the expectations.
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));

        HttpResponse ok = client.get(server.url("/a").toString());
        assertTrue(ok.success);
        assertEquals(200, ok.statusCode);
        assertEquals("hello", ok.body);

        HttpResponse notFound = client.get(server.url("/b").toString());
        assertFalse(notFound.success);
        assertEquals(404, notFound.statusCode);
        // On a non-200 status, get leaves body null instead of reading the error text "missing".
        assertNull(notFound.body);
    }

    @Test
    public void getWithParamsEncodesValues() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        HashMap<String, String> params = new HashMap<>();
        // The space and the ampersand both need escaping: the space becomes '+' and '&' becomes
        // %26, so the value cannot split into a second parameter.
        params.put("q", "a b&c");
        client.getWithParams(server.url("/search").toString(), params);
        assertEquals("/search?q=a+b%26c", server.takeRequest().getPath());
    }

    @Test
    public void getObjectParsesJsonAndGivesNullForAFailureOrBadJson() {
        // Three responses for three identical calls: valid JSON, a 500 with no body, and a 200
        // whose body is not JSON.
        server.enqueue(new MockResponse().setBody("{\"versionCode\":2,\"version\":\"2.0\",\"size\":10}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("not json"));
        String url = server.url("/app/update").toString();

        VersionInfo info = client.getObject(url, VersionInfo.class);
        assertEquals(2, info.getVersionCode());
        assertEquals("2.0", info.getVersion());
        assertEquals(10, info.getSize());
        // A failed status and unparseable JSON both give null, so a caller of getObject cannot
        // tell the two apart from the return value.
        assertNull(client.getObject(url, VersionInfo.class));
        assertNull(client.getObject(url, VersionInfo.class));
    }

    @Test
    public void downloadAndGetBitmap() throws Exception {
        File file = File.createTempFile("download", ".bin");
        // Only a unique path is wanted, so the empty file that createTempFile made is removed and
        // the download has to create it.
        file.delete();
        server.enqueue(new MockResponse().setBody("file bytes"));
        server.enqueue(new MockResponse().setResponseCode(404));
        assertTrue(client.download(server.url("/f").toString(), file.getPath()).success);
        assertEquals("file bytes", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // Deleted again so that the exists check below shows whether the 404 download wrote
        // anything.
        file.delete();
        assertEquals(404, client.download(server.url("/f").toString(), file.getPath()).statusCode);
        assertFalse(file.exists());

        Buffer png = new Buffer();
        // A real 3x2 PNG is encoded in memory so getBitmap has genuine image bytes to decode; the
        // width checked below comes from that decode.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        server.enqueue(new MockResponse().setBody(png));
        HttpResponse image = client.getBitmap(server.url("/i.png").toString());
        assertTrue(image.success);
        assertEquals(3, image.bitmap.getWidth());
    }

    @Test
    public void postFormSendsEncodedFormAndReadsTheReply() throws Exception {
        server.enqueue(new MockResponse().setBody("done"));
        server.enqueue(new MockResponse().setResponseCode(500));
        // A TreeMap iterates its keys in sorted order, so the form body is predictable: a comes
        // before b, giving a=1&b=x+y.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("b", "x y");
        params.put("a", "1");

        HttpResponse response = client.postForm(server.url("/form").toString(), params);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"));
        assertEquals("a=1&b=x+y", request.getBody().readUtf8());
        assertTrue(response.success);
        assertEquals("done", response.body);

        HttpResponse failed = client.post(server.url("/form").toString(), "a=1");
        assertFalse(failed.success);
        assertEquals(500, failed.statusCode);
        // Unlike get, which leaves body null on a 404, post on a 500 with no body yields an empty
        // string.
        assertEquals("", failed.body);

        // Port 1 on the loopback address refuses the connection, so no status arrives and the
        // failure is reported through error.
        HttpResponse unreachable = client.post("http://127.0.0.1:1/form", "a=1");
        assertFalse(unreachable.success);
        assertNotNull(unreachable.error);
    }

    @Test
    public void asyncFormsCallBackOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("async"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("posted"));
        List<Object> results = new ArrayList<>();
        // The shared callback asserts that it runs on the main looper, and it records the body so
        // the test can wait on the list's size.
        ResponseCallback callback = response -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            results.add(response.body);
        };

        client.getAsync(server.url("/a").toString(), callback);
        // Each async call is awaited before the next one is made, so the results list fills in
        // request order and the enqueued responses line up with the calls.
        MainLooper.idleUntil(() -> results.size() == 1);
        // The 404 for /o has to reach onEmpty, not onSuccess, which is why "empty" is the second
        // entry.
        client.getObjectAsync(server.url("/o").toString(), VersionInfo.class, new ObjectCallback() {
            @Override
            public void onEmpty() {
                results.add("empty");
            }

            @Override
            public <T> void onSuccess(T object) {
                results.add(object);
            }
        });
        MainLooper.idleUntil(() -> results.size() == 2);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("k", "v");
        client.postAsync(server.url("/p").toString(), params, callback);
        MainLooper.idleUntil(() -> results.size() == 3);

        assertEquals("[async, empty, posted]", results.toString());
        // The first two recorded requests belong to the GET-style calls and are discarded; only
        // the body of the async post is checked, byte for byte, for the single k/v pair.
        server.takeRequest();
        server.takeRequest();
        assertEquals("&k=v", server.takeRequest().getBody().readUtf8());
    }
}
