/*
 * Dialog click handler with an empty body, for a button that needs a listener but should cause no
 * action of its own.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DoNothingDialogListener implements DialogInterface.OnClickListener {
    final BuyChipProviderActivity activity;

    DoNothingDialogListener(BuyChipProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
    }
}
