/*
 * Any click on the attached view opens the player dialog through the activity, whichever view was
 * clicked.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class TogglePanelClickListener implements View.OnClickListener {

    final XocDiaActivity activity;

    TogglePanelClickListener(XocDiaActivity xocdiaactivity) {
        activity = xocdiaactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPlayerDialog();
    }
}
