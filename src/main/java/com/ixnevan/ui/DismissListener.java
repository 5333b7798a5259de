/*
 * Dialog button handler that simply dismisses the dialog whose button was pressed, with no other
 * effect.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    DismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
