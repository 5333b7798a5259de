/*
 * Dialog button handler that dismisses the dialog and then finishes the provider activity, so any
 * button on it leaves the screen.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ProviderFinishDialogListener implements DialogInterface.OnClickListener {
    final BuyChipSelectCardProviderActivity activity;

    ProviderFinishDialogListener(BuyChipSelectCardProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
