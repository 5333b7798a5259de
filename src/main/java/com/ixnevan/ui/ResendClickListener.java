/*
 * Click handler that turns on the loading state, submits the phone number with three empty fields,
 * and closes the parent dialog at once.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;

final class ResendClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final String phone;
    final Dialog dialog;
    final Dialog parentDialog;

    ResendClickListener(BaseActivity activity,
                        String phone,
                        Dialog dialog,
                        Dialog parentDialog) {
        this.activity = activity;
        this.phone = phone;
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    @Override
    public final void onClick(View v) {
        activity.setLoading(true);
        // The observer closes dialog, not parentDialog, when notified, so the two dialogs close at
        // different times.
        activity.submitProfile(phone,
                               "",
                               "",
                               "",
                               new DismissDialogObserver(this));
        parentDialog.dismiss();
    }
}
