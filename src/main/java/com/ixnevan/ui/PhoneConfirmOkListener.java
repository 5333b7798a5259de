package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;

/**
 * OK on the phone confirm dialog: closes both the confirm and the phone input dialogs and sends
 * the phone number as the profile update (MWE 3).
 */
final class PhoneConfirmOkListener implements View.OnClickListener {
    final BaseActivity activity;
    final String phone;
    final Dialog inputDialog;
    final Dialog confirmDialog;

    PhoneConfirmOkListener(BaseActivity activity, String phone, Dialog inputDialog,
            Dialog confirmDialog) {
        this.activity = activity;
        this.phone = phone;
        this.inputDialog = inputDialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onClick(View v) {
        confirmDialog.dismiss();
        inputDialog.dismiss();
        activity.submitProfile(phone, null, null, null, null);
    }
}
