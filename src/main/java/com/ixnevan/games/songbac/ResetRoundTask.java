/*
 * Starts the round timer, hides the alert message and refreshes the action buttons, in that order,
 * on the thread that runs it.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class ResetRoundTask implements Runnable {

    final XocDiaActivity activity;

    ResetRoundTask(XocDiaActivity xocdiaactivity) {
        activity = xocdiaactivity;
    }

    @Override
    public final void run() {
        activity.startTimer();
        activity.alertMessage.setVisibility(View.GONE);
        activity.updateActionButtons();
    }
}
