/*
 * Dialog button handler that empties the card form, clearing the first input field always and the
 * second only when the form has one, then dismisses the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ClearInputDialogListener implements DialogInterface.OnClickListener {
    final BuyChipFillCardData activity;

    ClearInputDialogListener(BuyChipFillCardData activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        activity.inputFields.get(0).clearText();
        if (activity.inputFields.size() > 1) {
            activity.inputFields.get(1).clearText();
        }
        dialog.dismiss();
    }
}
