/*
 * Close-button handler for the dialog that BetResultDialogTask shows; it holds the task but acts
 * only on the dialog.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;

final class BetResultCloseClickListener implements View.OnClickListener {

    final BetResultDialogTask task;

    final Dialog dialog;

    BetResultCloseClickListener(BetResultDialogTask betresultdialogtask, Dialog _dialog) {
        task = betresultdialogtask;
        dialog = _dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
