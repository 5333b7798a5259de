/*
 * Download callbacks that each post a runnable to the activity's handler, so the UI work runs on
 * that handler's thread. Progress updates the bars, failure shows dialog 1, and completion fills
 * the bar and installs.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.network.download.DownloadListener;

final class UpdateProgressListener implements DownloadListener {
    final UpdateActivity activity;

    private UpdateProgressListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    /**
     * The byte value is ignored; the parameter only gives package classes a constructor, because
     * the one-argument one is private.
     */
    UpdateProgressListener(UpdateActivity updateActivity, byte marker) {
        this(updateActivity);
    }

    @Override
    public final void onProgress() {
        this.activity.handler.post(new UpdateProgressRunnable(this));
    }

    @Override
    public final void onFailure() {
        this.activity.handler.post(new UpdateErrorRunnable(this));
    }

    @Override
    public final void onComplete() {
        this.activity.handler.post(new UpdateDoneRunnable(this));
    }
}
