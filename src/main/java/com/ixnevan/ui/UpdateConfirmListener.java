/*
 * Confirm handler that closes the dialog and restarts the download on a new UpdateRetryThread,
 * which keeps the network work off the UI thread.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    UpdateConfirmListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        new UpdateRetryThread(this).start();
    }
}
