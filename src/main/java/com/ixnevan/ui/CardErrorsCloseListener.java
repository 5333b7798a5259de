/*
 * Dialog button handler that only dismisses its dialog, leaving the activity's form and the values
 * typed into it untouched.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class CardErrorsCloseListener implements DialogInterface.OnClickListener {
    final BuyChipFillCardData activity;

    CardErrorsCloseListener(BuyChipFillCardData activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
