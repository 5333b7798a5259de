/*
 * Dialog button handler on the password screen that closes the dialog it belongs to, whichever
 * button was pressed.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final ChangePasswordActivity activity;

    DialogDismissClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
