/*
 * Receives the HttpResponse of each non-object async request on the main thread.
 */
package com.galrivio.video.http;

public interface ResponseCallback {
    void onResponse(HttpResponse response);
}
