/*
 * Downloads one Downloading item into the public Downloads directory on a background thread,
 * resuming from the bytes already on disk. doInBackground asks the server for the full size,
 * compares it with the local file, then requests the rest with a Range header and writes it into
 * the file. The outcome code goes to onPostExecute, which maps it to one listener callback on the
 * main thread. pause() and cancel() set volatile flags that the copy loop checks between chunks.
 */
package com.galrivio.video.io;

import android.os.AsyncTask;
import android.os.Environment;

import com.galrivio.video.greendao.model.Downloading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask extends AsyncTask<Downloading, Long, Integer> {
    /*下载状态*/
    public static final int TYPE_SUCCESS = 0; //下载成功
    public static final int TYPE_FAILED = 1; //下载失败
    public static final int TYPE_PAUSED = 2; //下载暂停
    public static final int TYPE_CANCELED = 3; //下载取消

    private DownloadListener listener;
    private volatile boolean cancelled = false;
    private volatile boolean paused = false;
    private Downloading downloading;

    private static final String TAG = "DownloadTask";

    /**
     * Highest progress value forwarded so far; repeats and smaller values are dropped.
     */
    private long lastProgress;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Issues a plain GET and reads only the declared body length, closing the body without reading
     * it. Returns 0 for an unsuccessful response or an IOException, and doInBackground treats 0 as
     * failure.
     */
    private long getContentLength(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            } else if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected Integer doInBackground(Downloading... downloadings) {
        InputStream is = null;
        RandomAccessFile saveFile = null;
        File file = null;
        long downloadedLength = 0; //记录已下载的文件长度
        downloading = downloadings[0];
        String downloadUrl = downloading.getUrl();
        String fileName = downloading.getFileName();
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        // The path is written back to the item so the success callback receives where the file
        // lives.
        downloading.setPath(directory + "/" + fileName);
        file = new File(downloading.getPath());
        if (file.exists()) {
            downloadedLength = file.length();
        }
        long contentLength = getContentLength(downloadUrl);
        // Example: a full size of 10,000 with 10,000 bytes on disk means nothing is left to fetch,
        // so success is returned without a second request.
        if (contentLength == 0) {
            return TYPE_FAILED;
        } else if (contentLength == downloadedLength) {
            //已下载字节和文件总字节相等，说明已经下载完成了
            return TYPE_SUCCESS;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + downloadedLength + "-")
                .url(downloadUrl)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && !response.isSuccessful()) {
                response.close();
            } else if (response != null) {
                is = response.body().byteStream();
                saveFile = new RandomAccessFile(file, "rw");
                //跳过已下载的字节；服务器不认 Range 而返回整个文件时从头写起
                saveFile.seek(response.code() == HttpURLConnection.HTTP_PARTIAL ? downloadedLength : 0);
                byte[] b = new byte[1024 * 8];
                long total = 0;
                int len;

                long start = System.currentTimeMillis();

                // The flags are checked once per chunk, so a pause or cancel takes effect only
                // after the next read returns; returning from here still runs the finally block.
                while ((len = is.read(b)) != -1) {
                    if (cancelled) {
                        return TYPE_CANCELED;
                    } else if (paused) {
                        return TYPE_PAUSED;
                    } else {
                        // total counts only bytes read in this run, not those already on disk.
                        total += len;
                        saveFile.write(b, 0, len);

                        long now = System.currentTimeMillis();
                        // Progress is published at most every 300 ms, so the last chunks before
                        // completion may never be reported.
                        if (now - start >= 300) {
                            start =  System.currentTimeMillis();
                            publishProgress(total);
                        }
                    }
                }
                response.body().close();
                return TYPE_SUCCESS;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (saveFile != null) {
                    saveFile.close();
                }
                // Only a cancel removes the file; a paused file is kept so the next run resumes
                // from its length.
                if (cancelled) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TYPE_FAILED;
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                this.listener.onSuccess(downloading);
                break;
            case TYPE_FAILED:
                this.listener.onFailed();
                break;
            case TYPE_PAUSED:
                this.listener.onPaused();
                break;
            case TYPE_CANCELED:
                this.listener.onCanceled();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        final long progress = values[0];
        if (progress > lastProgress) {
            listener.onProgress(progress);
            lastProgress = progress;
        }
    }

    /**
     * Only sets the flag; it does not call AsyncTask.cancel or interrupt a blocked read.
     */
    public void cancel() {
        cancelled = true;
    }

    public void pause() {
        paused = true;
    }
}
