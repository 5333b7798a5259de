/*
 * Receives the outcome of a background download: the full response bytes, or a failure signal.
 */
package com.ixnevan.utils;

public interface DownloadCallback {
    void onSuccess(byte[] bytes);
    void onFailure();
}
