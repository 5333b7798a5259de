/*
 * Runs on the activity's handler and shows the update activity's managed dialog with id 1.
 */
package com.ixnevan.ui;

final class UpdateErrorRunnable implements Runnable {
    final UpdateProgressListener listener;

    UpdateErrorRunnable(UpdateProgressListener progressListener) {
        this.listener = progressListener;
    }

    @Override
    public final void run() {
        this.listener.activity.showDialog(1);
    }
}
