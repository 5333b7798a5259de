/*
 * Dialog button handler that first closes the dialog and then exits the app through the activity.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ConnectionLostExitListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    ConnectionLostExitListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
        activity.exitApp();
    }
}
