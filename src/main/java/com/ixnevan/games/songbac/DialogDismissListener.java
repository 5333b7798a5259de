/*
 * Whenever the attached dialog is dismissed, cancels the activity's resultTimer, if one is set, so
 * it stops for a closed dialog.
 */
package com.ixnevan.games.songbac;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    final XocDiaActivity activity;

    DialogDismissListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        if(activity.resultTimer != null)
            activity.resultTimer.cancel();
    }
}
