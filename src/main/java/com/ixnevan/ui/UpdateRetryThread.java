package com.ixnevan.ui;

import java.io.IOException;

/**
 * Retries the update download once.
 */
final class UpdateRetryThread extends Thread {
    final UpdateConfirmListener listener;

    UpdateRetryThread(UpdateConfirmListener updateconfirmlistener) {
        listener = updateconfirmlistener;
    }

    @Override
    public final void run() {
        try {
            UpdateActivity.downloadUpdate(listener.activity);
            // On success nothing more happens here.
            return;
        } catch (IOException ioexception) {
        }
        // Reached only when downloadUpdate threw. It shows dialog id 1, the same id used for
        // download failures, on the activity's handler (this thread has no message loop).
        listener.activity.handler.post(new UpdateErrorRunnable(new UpdateProgressListener(listener.activity, (byte) 0)));
    }
}
