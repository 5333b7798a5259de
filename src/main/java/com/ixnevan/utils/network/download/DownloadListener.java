package com.ixnevan.utils.network.download;

/**
 * Progress and outcome of a FileDownloader, called from its tracking thread.
 */
public interface DownloadListener {

    void onProgress();

    void onFailure();

    void onComplete();
}
