package com.ixnevan.utils.network;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.result.ResultEvent;
import com.ixnevan.utils.result.ResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one file with an HTTP multipart POST (form field "file") on its own thread. The
 * listener gets the response body with event type 0, or null (type 0) when the upload failed.
 */
public final class ServiceEvent {

    private static final int TIMEOUT = 30000;
    private static final String BOUNDARY = "----ServiceEventBoundary";

    private String filePath;
    private ResultListener listener;
    private byte[] content;

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /** Reads the file to send. */
    public final void prepare() throws IOException {
        File file = new File(filePath);
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            content = out.toByteArray();
        } finally {
            in.close();
        }
    }

    public final void execute(final ServiceRequest request) {
        new Thread("ServiceEvent upload") {
            @Override
            public void run() {
                String result = null;
                try {
                    result = upload(request.url);
                } catch (IOException e) {
                    AppLog.logError("ServiceEvent", "upload: " + e.getMessage(), e);
                }
                if (listener != null) {
                    listener.onResult(result, new ResultEvent(0));
                }
            }
        }.start();
    }

    private String upload(String url) throws IOException {
        if (content == null) {
            prepare();
        }
        String name = new File(filePath).getName();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(content);
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Upload failed with code " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
