package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Only closes the dialog.
 */
final class DismissClickListener4 implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissClickListener4(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
