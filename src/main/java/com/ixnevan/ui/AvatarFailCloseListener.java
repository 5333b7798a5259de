/*
 * Dialog button handler that closes the dialog raising the click, whichever button index it
 * reports; the activity is stored alongside.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class AvatarFailCloseListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    AvatarFailCloseListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
