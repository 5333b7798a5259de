package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

/**
 * No more bet task for Song Bac game.
 *
 * <p>Resets the round state, starts the timer and disables the seats.
 * Shows the no-more-bet message when the main player is "cai_xocdia".
 */
final class NoMoreBetTask implements Runnable {

  final XocDiaActivity activity;

  NoMoreBetTask(XocDiaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // The round is reset before the timer starts.
    activity.resetRoundState();
    activity.startTimer();
    ((SongBacSeatHolderView)activity.seatHolderView).setSeatsEnabled(false);
    activity.updateActionButtons();
    // mainPlayerId must be non-null. The message appears only for that exact id.
    if (activity.mainPlayerId.equals("cai_xocdia")) {
      activity.setAlertMessage(AppHelper.getLocalizedString(activity,
          R.string.xocdia_dealer_nomore_bet),true);
    }
  }
}
