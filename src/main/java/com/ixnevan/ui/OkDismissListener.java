/*
 * Dialog button handler that just dismisses the dialog it was clicked in; the activity reference
 * is held but not needed.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class OkDismissListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    OkDismissListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
