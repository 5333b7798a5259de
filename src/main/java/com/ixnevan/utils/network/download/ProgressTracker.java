package com.ixnevan.utils.network.download;

/**
 * Reports the progress of a FileDownloader to its listener until the download ends, then
 * reports the outcome (nothing for a cancelled download) and drops the listener.
 */
final class ProgressTracker implements Runnable {

    private static final long INTERVAL = 200L;

    final FileDownloader downloader;

    ProgressTracker(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        while (!downloader.isFinished()) {
            DownloadListener listener = downloader.listener;
            if (listener != null) {
                listener.onProgress();
            }
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
        DownloadListener listener = downloader.listener;
        if (listener != null) {
            DownloadState state = downloader.getState();
            if (state == DownloadState.complete) {
                listener.onProgress();
                listener.onComplete();
            } else if (state == DownloadState.error) {
                listener.onFailure();
            }
        }
        downloader.clearListener();
    }
}
