/*
 * Dialog button handler that closes the dialog and sends the update activity back to its loading
 * step, without cancelling the downloader.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class UpdateInstallListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    UpdateInstallListener(UpdateActivity updateactivity) {
        activity = updateactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.returnToLoading();
    }
}
