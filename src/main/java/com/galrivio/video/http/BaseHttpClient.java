/*
 * Performs blocking HTTP requests and packs each outcome into an HttpResponse. get, getBitmap and
 * download each build a fresh OkHttpClient and count only status 200 as success, keeping the body
 * as a string, a decoded Bitmap or a file on disk. getObject adds Gson parsing on top of get. post
 * uses HttpURLConnection to send a form-encoded body with the shared timeout. IOExceptions are
 * caught and logged, and the caller learns of them through success, statusCode and, for get and
 * post, error.
 */
package com.galrivio.video.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * http client 基础类，提供最基础的请求方法
 * */
public class BaseHttpClient {
    private static final String TAG = "SimpleHttp";

    /**
     * Static, so a timeout passed to any constructor replaces the 10000 ms default for all
     * instances. Only post reads it.
     */
    private static int timeoutMs = 10000;
    protected HashMap<String, String> headers;

    public BaseHttpClient(int timeoutMs) {
        // Writes the static field through this, which affects every instance.
        this.timeoutMs = timeoutMs;
    }

    public BaseHttpClient() {
    }

    /**
     * Returns null when Gson throws JsonSyntaxException; other exceptions from Gson propagate.
     */
    private <T> T parseJson(String jsonString, Class<T> cls) {
        T entity = null;
        try {
            Gson gson = new Gson();
            entity = gson.fromJson(jsonString, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /*
     * 以字符串方式获取、同步
     * */
    public HttpResponse get(String urlStr) {
        // A new OkHttpClient per call, so OkHttp's default timeouts apply here rather than
        // timeoutMs.
        HttpResponse httpResponse = new HttpResponse();
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(urlStr).build();

        String result = "";
        try {
            Response response = client.newCall(request).execute();
            // Only exactly 200 counts as success; a 204 or 206 takes the failure branch and body
            // stays null.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                result = response.body().string();
                response.body().close();
                httpResponse.body = result;
                httpResponse.success = true;
            } else {
                httpResponse.success = false;
                response.close();
            }
            // Set after the branch so a failed status is kept: a 404 gives success false and
            // statusCode 404. On IOException statusCode stays 0.
            httpResponse.statusCode = response.code();

        } catch (IOException e) {
            e.printStackTrace();
            httpResponse.error = e.toString();
        }
        Log.d(TAG, "get: url=" + urlStr);
        return httpResponse;
    }


    /*
     * 以图片方式获取
     * */
    public HttpResponse getBitmap(String urlStr) {
        HttpResponse httpResponse = new HttpResponse();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(urlStr).build();
        try {
            Response response = client.newCall(request).execute();
            if (response.code() == HttpURLConnection.HTTP_OK) {
                InputStream is = response.body().byteStream();
                // decodeStream returns null for bytes that are not an image, and success is still
                // set true with bitmap null.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                httpResponse.statusCode = HttpURLConnection.HTTP_OK;
                httpResponse.bitmap = bitmap;
                httpResponse.success = true;
            } else {
                httpResponse.success = false;
                response.close();
            }
            httpResponse.statusCode = response.code();

        } catch (IOException e) {
            // Unlike get, error is not filled in here; the caller sees only success false.
            e.printStackTrace();
        }
        Log.d(TAG, "get: url=" + urlStr);
        return httpResponse;
    }

    /*
     * 以文件方式下载
     * */
    public HttpResponse download(String urlStr, String savePath) {
        HttpResponse httpResponse = new HttpResponse();
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(urlStr).build();
        try {
            Response response = client.newCall(request).execute();
            // FileOutputStream replaces any existing file at savePath. If the parent directory is
            // missing, FileNotFoundException goes to the outer catch and success stays false.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // Both streams are closed on every path, also when an IOException stops the copy.
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(new File(savePath))) {
                    // Copies in 4 KB chunks until read returns -1 at end of stream.
                    byte[] buf = new byte[4096];
                    int ch = -1;
                    while ((ch = is.read(buf)) > 0) {
                        fos.write(buf, 0, ch);
                    }
                }
                httpResponse.statusCode = HttpURLConnection.HTTP_OK;
                httpResponse.success = true;
            } else {
                httpResponse.success = false;
                response.close();
            }
            httpResponse.statusCode = response.code();

        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "get: url=" + urlStr);
        return httpResponse;
    }

    /*
     * 以对象方式获取、同步
     * */
    public <T >T getObject(String urlStr, Class<T> cls) {
        // Returns null for a failed request, an empty body or malformed JSON, and the caller
        // cannot tell these apart.
        HttpResponse response = get(urlStr);
        if (response.success && !TextUtils.isEmpty(response.body)) {
            return parseJson(response.body, cls);
        }
        return null;
    }

    /*
     * 以表单方式提交、同步
     * */
    public HttpResponse post(String urlStr, String data) {
        // data must be non-null: data.length() below would throw NullPointerException, which none
        // of the catches handle.
        HttpResponse httpResponse = new HttpResponse();
        HttpURLConnection httpURLConnection = null;
        StringBuilder buffer = new StringBuilder();
        Log.d(TAG, "post: urlStr=" + urlStr);
        Log.d(TAG, "post: data=" + data);
        try {
            //新建一个URL对象
            URL url = new URL(urlStr);
            //打开一个HttpURLConnection连接
            httpURLConnection = (HttpURLConnection) url.openConnection();
            //设置请求方式和允许输出:
            httpURLConnection.setRequestMethod("POST");//设置请求方式，此处必须要用大写
            httpURLConnection.setDoOutput(true);
            //设置连接超时:
            httpURLConnection.setConnectTimeout(timeoutMs);
            //设置通用的请求属性
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // data.length() counts characters, while getBytes writes bytes in the platform
            // charset; the two agree for ASCII text such as URL-encoded form data.
            httpURLConnection.setRequestProperty("Content-Length", data.length() + "");

            OutputStream os = httpURLConnection.getOutputStream();
            os.write(data.getBytes());
            os.close();

            // getResponseCode sends the request and blocks until the status line arrives.
            int code = httpURLConnection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                String dataBuf = null;
                // readLine strips line terminators, so a body "a\nb" is stored as "ab".
                while ((dataBuf = reader.readLine()) != null) {
                    buffer.append(dataBuf);
                }
                reader.close();
                httpResponse.statusCode = HttpURLConnection.HTTP_OK;
                httpResponse.success = true;
            } else {
                // The error body of a non-200 reply is not read; success stays false.
                httpResponse.statusCode = code;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            httpResponse.error = e.toString();
        } catch (ProtocolException e) {
            e.printStackTrace();
            httpResponse.error = e.toString();
        } catch (IOException e) {
            e.printStackTrace();
            httpResponse.error = e.toString();
        } finally {
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        }
        Log.d(TAG, "post: result=" + buffer.toString());
        // Set on every path, so after any failure body is "" rather than null, unlike get.
        httpResponse.body = buffer.toString();
        return httpResponse;
    }

}
