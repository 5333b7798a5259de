/*
 * Dialog click listener that keeps a BuyChipSelectAmountActivity reference but takes no action
 * when clicked.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final BuyChipSelectAmountActivity activity;

    NoOpDialogClickListener(BuyChipSelectAmountActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores both the dialog and which button was pressed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
