/*
 * Downloads a URL into a local file on a background thread and exposes progress and state to
 * callers. The constructor opens a connection only to read the content length, which becomes
 * totalBytes. startDownload checks the target file, then starts two threads, one running
 * FileWriteTask and one running ProgressTracker, each handed this instance. copyStream moves bytes
 * in 8 KB chunks and updates the volatile bytesDownloaded that getProgress reads, stopping early
 * once state becomes cancelled. State changes go through setState under stateLock, and isFinished
 * treats cancelled, error and complete as terminal.
 */
package com.ixnevan.utils.network.download;

import android.webkit.URLUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloader {

    /**
     * -1 means copying has not started; copyStream resets it to 0 before the first chunk.
     */
    private volatile long bytesDownloaded = -1;
    /**
     * Holds getContentLength's result, which is -1 when the server sends no length; getProgress
     * then returns 0 and copyStream skips its size check.
     */
    private long totalBytes;
    private String fileName;
    private String filePath;
    private String description;
    private volatile DownloadState state = DownloadState.initial;
    DownloadListener listener;
    private final Object stateLock = new Object();
    String url;
    InputStream inputStream;

    public FileDownloader(String url, String description) throws IOException {
        this.url = url;
        this.description = description;
        // With null content disposition and MIME type, the name is guessed from the URL alone.
        fileName = URLUtil.guessFileName(url, null, null);
        // Ask the server how big the file is before actually downloading it
        URLConnection connection = new URL(url).openConnection();
        try {
            totalBytes = connection.getContentLength();
        } finally {
            // Only HTTP connections are disconnected here, because URLConnection itself has no
            // disconnect method.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    /**
     * Opens the stream the file is read from. It can be opened only once.
     */
    InputStream openInputStream() throws Exception {
        // A second call throws, so one instance can read its URL only once.
        if (inputStream != null) {
            throw new Exception("File Downloading already created");
        }
        // Opens a fresh connection, separate from the one the constructor used to read the length.
        inputStream = new DataInputStream(new URL(url).openStream());
        return inputStream;
    }

    void setState(DownloadState newState) {
        synchronized (stateLock) {
            state = newState;
        }
    }

    void clearListener() {
        listener = null;
    }

    /**
     * Both counts must be positive, so an unknown length (-1) or an unstarted copy gives 0; for
     * example, 4096 of 8192 bytes gives 0.5.
     */
    public final double getProgress() {
        if (bytesDownloaded > 0 && totalBytes > 0) {
            return (double) bytesDownloaded / (double) totalBytes;
        }
        return 0;
    }

    public final void setListener(DownloadListener dList) {
        listener = dList;
    }

    /**
     * Start the file downloader asynchronously (on another thread). This method
     * should only be called once in the life of an instance of this class.
     */
    public final void startDownload(File fileHandle) throws IOException {
        if (fileHandle == null) {
            throw new IOException("File cannot be null");
        }
        if (!fileHandle.exists()) {
            fileHandle.createNewFile();
        }
        // Checked after the file may have been created, so a newly made file is tested as well.
        if (!fileHandle.canWrite()) {
            throw new IOException("Cannot write to provided file");
        }

        // getFilePath returns null until this runs.
        filePath = fileHandle.getAbsolutePath();

        Thread downloadThread = new Thread(new FileWriteTask(this, fileHandle),
                "Downloading File: " + description);
        Thread trackingThread = new Thread(new ProgressTracker(this), "DownloadTrackerThread for "
                + description);
        // Neither thread is joined, so this method returns as soon as both are started.
        downloadThread.start();
        trackingThread.start();
    }

    /**
     * Reads the bytes of the file being downloaded and writes them out to the outputStream.
     */
    protected final void copyStream(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        final int BUFFER_SIZE = 8192;
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead = 0;

        bytesDownloaded = 0;

        // bytesRead starts at 0, so the first pass writes nothing; each later pass writes the
        // chunk read by the loop condition, and cancellation is checked only after each read
        // returns.
        do {
            outputStream.write(buffer, 0, bytesRead);
            bytesDownloaded += bytesRead;
        }
        while ((bytesRead = inputStream.read(buffer)) != -1 && !state.equals(DownloadState.cancelled));
        // A short stream is marked as an error: with totalBytes 10000 and only 9000 bytes copied,
        // state becomes error. A cancelled download or an unknown length (-1) skips this check.
        if (!state.equals(DownloadState.cancelled) && totalBytes >= 0 && bytesDownloaded != totalBytes) {
            setState(DownloadState.error);
        }
    }

    public final boolean isFinished() {
        // initial and any other state count as still running.
        return state == DownloadState.cancelled || state == DownloadState.error
                || state == DownloadState.complete;
    }

    public final void cancel() {
        // copyStream notices this only at its next loop check, after the read in progress returns.
        setState(DownloadState.cancelled);
    }

    public final DownloadState getState() {
        return state;
    }
    
    protected final void setErrorState() {
        this.setState(DownloadState.error);
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final long getTotalBytes() {
        return totalBytes;
    }

}
