/*
 * Callbacks a download reports through: start, progress, success with its record, failure, pause
 * and cancel.
 */
package com.galrivio.video.io;

import com.galrivio.video.greendao.model.Downloading;

public interface DownloadListener {
    void onProgress(long progress);
    void onFailed();
    void onPaused();
    void onCanceled();
    void onSuccess(Downloading downloading);

    void onStart();
}
