/*
 * Dialog button handler whose click does nothing but dismiss the dialog it was attached to.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    DismissClickListener2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
