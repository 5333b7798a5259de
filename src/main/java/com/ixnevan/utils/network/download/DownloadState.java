package com.ixnevan.utils.network.download;

/**
 * State of a FileDownloader: initial while running, then one of the three end states.
 */
public enum DownloadState {
    initial, cancelled, error, complete
}
