package com.ixnevan.utils.network.download;

import com.ixnevan.utils.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads the file of a FileDownloader into the given file, then sets the end state.
 */
final class FileWriteTask implements Runnable {

    final FileDownloader downloader;
    final File file;

    FileWriteTask(FileDownloader downloader, File file) {
        this.downloader = downloader;
        this.file = file;
    }

    @Override
    public final void run() {
        OutputStream out = null;
        InputStream in = null;
        try {
            in = downloader.openInputStream();
            out = new FileOutputStream(file);
            downloader.copyStream(in, out);
            out.flush();
            if (downloader.getState() == DownloadState.initial) {
                downloader.setState(DownloadState.complete);
            }
        } catch (Exception e) {
            AppLog.logError("FileDownloader", "download: " + e.getMessage(), e);
            downloader.setErrorState();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    AppLog.logWithoutException("FileDownloader", "close: " + e.getMessage());
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    AppLog.logWithoutException("FileDownloader", "close: " + e.getMessage());
                }
            }
        }
    }
}
