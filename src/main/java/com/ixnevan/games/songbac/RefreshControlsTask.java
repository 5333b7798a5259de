package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;

/**
 * Refreshes the buttons and controls from the current user's money, bet amount and chip value.
 */
final class RefreshControlsTask implements Runnable {

    final XocDiaActivity activity;

    RefreshControlsTask(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

   @Override
   public final void run() {
       activity.updateActionButtons();
       activity.actionControls.updateControls(true, activity.app.getCurrentUser().money, activity.actionControls.getBetAmount(), activity.actionControls.getChipValue());
       ((GameActionControlsXocDia)activity.actionControls).setResetBetEnabled(activity.actionControls.getBetAmount() > 0L && activity.progressView.getRemainingSeconds() > 5);
   }
}
