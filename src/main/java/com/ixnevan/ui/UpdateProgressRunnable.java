/*
 * Refreshes the download UI on each progress event. It hides the chip progress bar and sets the
 * main bar to the downloader's progress as a percentage.
 */
package com.ixnevan.ui;

import android.view.View;

final class UpdateProgressRunnable implements Runnable {
    final UpdateProgressListener listener;

    UpdateProgressRunnable(UpdateProgressListener progressListener) {
        this.listener = progressListener;
    }

    @Override
    public final void run() {
        // 0 is View.VISIBLE, so only the first update changes visibility.
        if (this.listener.activity.chipProgressBar.getVisibility() == 0) {
            this.listener.activity.chipProgressBar.setVisibility(View.INVISIBLE);
        }
        // Progress is treated as a fraction; e.g. 0.456 becomes 45.6, which the int cast truncates
        // to 45.
        this.listener.activity.progressBar.setProgress((int) (this.listener.activity.downloader.getProgress() * 100.0d));
    }
}
