/*
 * Click handler that dismisses the one dialog passed to its constructor; dismissing also runs any
 * dismiss listener set on that dialog.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements android.view.View.OnClickListener {

    final XocDiaActivity activity;

    final Dialog dialog;

    DismissDialogClickListener(XocDiaActivity xocDiaActivity, Dialog _dialog) {
        activity = xocDiaActivity;
        dialog = _dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
