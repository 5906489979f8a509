/*
 * Mutable outcome of one request; the defaults, status 0 and success false, mean no reply was
 * received.
 */
package com.galrivio.video.http;

import android.graphics.Bitmap;

public class HttpResponse {
    public int statusCode = 0;
    public boolean success = false;
    public String body;
    public String error;
    public Bitmap bitmap;
}
