/*
 * Cancel handler for an update dialog. It closes the dialog, cancels the activity's running
 * download, and then returns the activity to its loading step.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    UpdateCancelListener(UpdateActivity updateactivity) {
        activity = updateactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.downloader.cancel();
        activity.returnToLoading();
    }
}
