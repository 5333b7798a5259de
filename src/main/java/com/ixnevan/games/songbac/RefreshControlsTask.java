/*
 * Refreshes the action buttons from current cash, the player's total bet and the previous bet,
 * then enables reset only when the total is above zero and more than five seconds remain.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;

final class RefreshControlsTask implements Runnable {

    final XocDiaActivity activity;

    RefreshControlsTask(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

   @Override
   public final void run() {
       activity.updateActionButtons();
       // Example: a total of 0, or exactly 5 seconds left, leaves reset disabled.
       activity.actionControls.updateButtonStates(true, activity.app.getUserInfo().cash, activity.actionControls.getTotalPlayerAmount(), activity.actionControls.getPreviousBet());
       ((GameActionControlsXocDia)activity.actionControls).setResetBetEnabled(activity.actionControls.getTotalPlayerAmount() > 0L && activity.progressView.getRemainingSeconds() > 5);
   }
}
