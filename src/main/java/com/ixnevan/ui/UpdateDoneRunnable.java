/*
 * Posted when a download completes. It fills the progress bar to 100 and then asks the activity to
 * install the downloaded APK.
 */
package com.ixnevan.ui;

final class UpdateDoneRunnable implements Runnable {
    final UpdateProgressListener listener;

    UpdateDoneRunnable(UpdateProgressListener progressListener) {
        this.listener = progressListener;
    }

    @Override
    public final void run() {
        this.listener.activity.progressBar.setProgress(100);
        this.listener.activity.installApk();
    }
}
