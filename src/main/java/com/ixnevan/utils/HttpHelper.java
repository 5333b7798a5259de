/*
 * Logs the URL, then runs a DownloadTask on a new thread and returns at once; the callback later
 * fires on that thread.
 */
package com.ixnevan.utils;

public final class HttpHelper {

    public static void fetchBytes(String finalUrl, DownloadCallback callback) {
        AppLog.logWithoutException("MyHttpClient", "Real URL: " + finalUrl);

        new Thread(new DownloadTask(finalUrl, callback)).start();
    }
}
