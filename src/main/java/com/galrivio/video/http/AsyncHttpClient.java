/*
 * Runs the blocking requests of BaseHttpClient on a static fixed thread pool and hands results
 * back on the Android main thread. Each *Async method builds any query or form string, wraps the
 * request in a RequestTask and submits it to the pool. RequestTask.run makes the blocking call on
 * a worker thread, then posts the callback through a Handler bound to the main Looper.
 * getWithParams and postForm do the same string building but call the base request synchronously
 * on the caller's thread. The pool is static, so every client instance shares it.
 */
package com.galrivio.video.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpClient extends BaseHttpClient {
    /**
     * One thread per available processor: on a 4-core device, at most 4 requests run at once and
     * later tasks wait in the pool's queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors()
    );

    /**
     * The base class keeps the timeout in a static field, so this value applies to every client,
     * not just this one.
     */
    public AsyncHttpClient(int timeoutMs) {
        super(timeoutMs);
    }

    public AsyncHttpClient() {
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    /**
     * The first entry is joined with "?" and later ones with "&". Values are URL-encoded with the
     * platform default charset, but keys are not. For example {"a":"x y","b":"1"} gives
     * url?a=x+y&b=1, in HashMap order, which is not fixed. An empty map leaves url unchanged, and
     * a url that already has a query still gets "?".
     */
    public HttpResponse getWithParams(String url, HashMap<String, String> params) {
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (i == 0) {
                url = url + "?" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue());
            } else {
                url = url + "&" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue());
            }
            i++;
        }
        return get(url);
    }

    /**
     * Returns at once; the callback later runs on the main thread with the finished HttpResponse.
     */
    public void getAsync(String url, ResponseCallback callback) {
        RequestTask task = new RequestTask<String>(RequestTask.TYPE_GET, url).setCallback(callback);
        executor.execute(task);
    }

    /**
     * Builds the query the same way as getWithParams, then runs the GET on the pool.
     */
    public void getWithParamsAsync(String url, Map<String, String> params, ResponseCallback callback) {
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (i == 0) {
                url = url + "?" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue());
            } else {
                url = url + "&" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue());
            }
            i++;
        }
        RequestTask task = new RequestTask<String>(RequestTask.TYPE_GET, url).setCallback(callback);
        executor.execute(task);
    }

    /**
     * On success the decoded image arrives in response.bitmap, and body stays null.
     */
    public void getBitmapAsync(String url, ResponseCallback callback) {
        RequestTask task = new RequestTask<String>(RequestTask.TYPE_BITMAP, url).setCallback(callback);
        executor.execute(task);
    }

    /**
     * The three-argument constructor stores savePath as the file path because the type is
     * TYPE_DOWNLOAD.
     */
    public void downloadAsync(String url, String savePath, ResponseCallback callback) {
        RequestTask task = new RequestTask<String>(RequestTask.TYPE_DOWNLOAD, url, savePath).setCallback(callback);
        executor.execute(task);
    }

    /**
     * No ResponseCallback is set here, so run takes its object branch, where cls is used to parse
     * the JSON body.
     */
    public <T> void getObjectAsync(String url, Class<T> cls, ObjectCallback callback) {
        RequestTask task = new RequestTask<String>(RequestTask.TYPE_GET, url).withObjectCallback(callback, cls);
        executor.execute(task);
    }

    /**
     * Each pair is prefixed with "&", and deleteCharAt(0) drops the first one. TreeMap sorts by
     * key, so {b:"2", a:"1 2"} becomes "a=1+2&b=2". An empty map leaves the builder empty, and
     * deleteCharAt(0) then throws StringIndexOutOfBoundsException.
     */
    public HttpResponse postForm(String url, TreeMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append("&").append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue()));
        }
        String params_str = builder.deleteCharAt(0).toString();
        return post(url, params_str);
    }

    public void postAsync(String url, Map<String, String> params, ResponseCallback callback) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append("&").append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue()));
        }
        // Unlike postForm, the leading "&" is kept, so the body reads "&a=1&b=2", and an empty map
        // sends an empty body.
        String params_str = builder.toString();
        RequestTask task = new RequestTask<String>(RequestTask.TYPE_POST, url, params_str).setCallback(callback);
        executor.execute(task);
    }

    /**
     * An inner class, so run calls the request methods of the enclosing client and uses that
     * client's state.
     */
    public class RequestTask<T> implements Runnable {
        /**
         * These codes choose which base request run performs.
         */
        public static final int TYPE_GET = 0x01;
        public static final int TYPE_POST = 0x02;
        public static final int TYPE_BITMAP = 0x03;
        public static final int TYPE_DOWNLOAD = 0x04;

        private String url;
        private String data;
        private String filePath;
        private int type;
        private ResponseCallback callback;
        private ObjectCallback objectCallback;
        private Class<?> objectClass;
        /**
         * Kept in a field so the Runnable posted to the main thread can read the result that run
         * assigned on the worker thread.
         */
        private HttpResponse response;

        public RequestTask(int type, String url) {
            this.type = type;
            this.url = url;
        }

        // 下载任务时第三个参数为保存路径，否则为提交的数据
        public RequestTask(int type, String url, String flag) {
            this.type = type;
            this.url = url;
            if (type == TYPE_DOWNLOAD) {
                this.filePath = flag;
            } else {
                this.data = flag;
            }
        }

        public RequestTask setCallback(ResponseCallback callback) {
            this.callback = callback;
            return this;
        }

        public <T> RequestTask withObjectCallback(ObjectCallback callback, Class<T> cls) {
            this.objectCallback = callback;
            this.objectClass = cls;
            return this;
        }

        /**
         * A set ResponseCallback takes precedence. Only without one is the object path used, and
         * then only for TYPE_GET; any other type with no ResponseCallback makes no request and
         * calls nothing.
         */
        @Override
        public void run() {
            // The Handler is bound to the main Looper, so callbacks run on the UI thread whichever
            // worker ran the request.
            Handler handler = new Handler(Looper.getMainLooper());
            if (callback != null) {
                if (type == TYPE_GET) {
                    response = get(url);
                    // For a type outside the four codes, response stays null, and the callback
                    // receives that null.
                    Log.i("SimpleHttpClient", "run: " + response.body);
                } else if (type == TYPE_POST) {
                    response = post(url, data);
                } else if (type == TYPE_BITMAP) {
                    response = getBitmap(url);
                } else if (type == TYPE_DOWNLOAD) {
                    response = download(url, filePath);
                }
                // The callback is posted only after the blocking call returns, so it always sees
                // the completed response.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            } else {
                if (type == TYPE_GET) {
                    // getObject returns null for a non-200 status, an empty body or malformed
                    // JSON; all three reach onEmpty.
                    Object t = getObject(url, objectClass);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (type == TYPE_GET) {
                                if (t != null) {
                                    objectCallback.onSuccess(t);
                                } else {
                                    objectCallback.onEmpty();
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}
