/*
 * View click handler that dismisses the Dialog given at construction, whatever view was clicked.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    final BaseActivity activity;
    final Dialog dialog;

    DismissDialogListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
