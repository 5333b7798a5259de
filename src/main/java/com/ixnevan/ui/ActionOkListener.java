/*
 * Dialog button handler that logs the user out through the activity, then closes the dialog whose
 * button was pressed.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ActionOkListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    ActionOkListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.logout();
        dialog.dismiss();
    }
}
