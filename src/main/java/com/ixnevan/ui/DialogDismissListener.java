/*
 * Click handler that closes the dialog it was built with, so a view inside that dialog can act as
 * its close control.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final BaseActivity activity;
    final Dialog dialog;

    DialogDismissListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
