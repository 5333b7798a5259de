/*
 * Dialog button handler that only dismisses the dialog; the download and the activity's state are
 * left untouched.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class UpdateDismissListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    UpdateDismissListener(UpdateActivity updateactivity) {
        activity = updateactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
