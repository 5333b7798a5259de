package com.ixnevan.ui;

import java.io.IOException;

/**
 * Runs downloadUpdate off the calling thread.
 */
final class UpdateDownloadThread extends Thread {
    final UpdateActivity activity;

    UpdateDownloadThread(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void run() {
        // An IOException ends the thread with nothing shown.
        try {
            UpdateActivity.downloadUpdate(this.activity);
        } catch (IOException e) {
        }
    }
}
