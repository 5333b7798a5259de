/*
 * A Runnable that reads a URL's whole response body into memory and reports it to a
 * DownloadCallback. HttpHelper runs it on a new thread, so the callbacks fire on that worker
 * thread. The two branches differ only in the connection type cast. Both copy the stream in 1 KB
 * chunks and disconnect in finally. On any caught error buffer stays null, and that null is what
 * selects onFailure.
 */
package com.ixnevan.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

final class DownloadTask implements Runnable {

    final String url;
    final DownloadCallback callback;

    DownloadTask(String url, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {

        byte[] buffer = null;

        // The prefix check is case-sensitive. An "HTTPS" URL takes this branch, which still works
        // because HttpsURLConnection extends HttpURLConnection.
        if (!this.url.startsWith("https")) {

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(this.url);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                int bufferSize = 1024;
                byte[] buf = new byte[bufferSize];
                int len = 0;
                // read returns -1 at end of stream, and only the len bytes actually read are
                // copied from each chunk.
                while ((len = inputStream.read(buf)) != -1) {
                    byteBuffer.write(buf, 0, len);
                }

                // An empty body gives a zero-length array, which still counts as success.
                buffer = byteBuffer.toByteArray();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        } else {
            HttpsURLConnection urlConnection = null;
            try {
                URL url = new URL(this.url);
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                int bufferSize = 1024;
                byte[] buf = new byte[bufferSize];
                int len = 0;
                while ((len = inputStream.read(buf)) != -1) {
                    byteBuffer.write(buf, 0, len);
                }

                buffer = byteBuffer.toByteArray();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }


        // At most one callback method runs per task, and none when callback is null.
        if (buffer != null) {
            if (this.callback != null) {
                this.callback.onSuccess(buffer);
            }

            return;
        }

        // Reached after a malformed URL or an I/O error, including HTTP error statuses for which
        // getInputStream throws.
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
