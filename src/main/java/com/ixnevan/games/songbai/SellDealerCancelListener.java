/*
 * Negative-button handler for the sell-dealer dialog. It only dismisses the dialog and sends
 * nothing to the server.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

final class SellDealerCancelListener implements android.content.DialogInterface.OnClickListener {
    final SellDealerDialogTask owner;

    SellDealerCancelListener(SellDealerDialogTask task) {
        owner = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
