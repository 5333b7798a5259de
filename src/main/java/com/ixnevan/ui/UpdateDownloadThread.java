/*
 * Background thread that runs UpdateActivity.downloadUpdate off the UI thread. Failures are sent
 * back through the activity's handler rather than touching any view from this thread.
 */
package com.ixnevan.ui;

import java.io.IOException;

final class UpdateDownloadThread extends Thread {
    final UpdateActivity activity;

    UpdateDownloadThread(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void run() {
        // An IOException shows dialog id 1, as a failed download does.
        try {
            UpdateActivity.downloadUpdate(this.activity);
        } catch (IOException e) {
            // A new UpdateProgressListener only carries the activity into UpdateErrorRunnable; the
            // byte argument just selects its package-visible constructor.
            this.activity.handler.post(new UpdateErrorRunnable(new UpdateProgressListener(this.activity, (byte) 0)));
        }
    }
}
