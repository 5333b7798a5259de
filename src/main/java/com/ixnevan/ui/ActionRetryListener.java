/*
 * Dialog button handler that asks the activity to exit the app through exitApp, then dismisses the
 * dialog that was clicked.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ActionRetryListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    ActionRetryListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.exitApp();
        dialog.dismiss();
    }
}
