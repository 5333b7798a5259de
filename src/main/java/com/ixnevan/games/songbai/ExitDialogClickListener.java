/*
 * Button handler for the exit dialog. It dismisses the dialog first and then calls exitGame, so
 * the dialog is gone before the activity leaves the game.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final BaiCaoActivity activity;

    ExitDialogClickListener(BaiCaoActivity baicao) {
        activity = baicao;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.exitGame();
    }
}
