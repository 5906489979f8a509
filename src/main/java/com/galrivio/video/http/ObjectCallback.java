/*
 * Receives getObjectAsync results on the main thread: the parsed object or onEmpty.
 */
package com.galrivio.video.http;

public interface ObjectCallback {
    void onEmpty();
    <T>void onSuccess(T object);
}
