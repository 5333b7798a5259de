/*
 * Dialog button handler on the pre-login screens that only dismisses the clicked dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class LoginDismissListener implements DialogInterface.OnClickListener {

    final BaseActivityBeforeLogin activity;

    LoginDismissListener(BaseActivityBeforeLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
