/*
 * Close handler for the tip dialog. It only dismisses the dialog; the don't-show-again choice is
 * handled by TipCheckedListener.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

final class TipDismissListener implements android.content.DialogInterface.OnClickListener {
    final TipDialogTask owner;

    TipDismissListener(TipDialogTask tipdialogtask) {
        owner = tipdialogtask;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
