package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

/**
 * Open bowl task for Song Bac game.
 *
 * <p>Starts the timer, disables the seats and shows the
 * dealer-open-bowl message.
 */
final class OpenBowlTask implements Runnable {

  final XocDiaActivity activity;

  OpenBowlTask(XocDiaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Same steps as the no-more-bet task, but without a round reset. The message is always shown.
    activity.startTimer();
    ((SongBacSeatHolderView)activity.seatHolderView).setSeatsEnabled(false);
    activity.updateActionButtons();
    activity.setAlertMessage(
        AppHelper.getLocalizedString(activity,
        R.string.xocdia_alert__dealer_open_bowl),true);
  }
}
