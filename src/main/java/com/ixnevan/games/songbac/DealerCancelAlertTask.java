package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

/**
 * Dealer cancel alert task for XocDia Song Bac game.
 *
 * <p>Asks the dealer to cancel a slot or accept all and switches the
 * action controls to state 2.
 */
final class DealerCancelAlertTask implements Runnable {

  final XocDiaActivity activity;

  DealerCancelAlertTask(XocDiaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      // The message is shown before the state change. If setState(2) fails, the message stays and
      // the error is only printed.
      activity.setAlertMessage(
          AppHelper.getLocalizedString(activity,
              R.string.xocdia_alert_dealer_cancel_slot_or_accept_all), true);
      ((GameActionControlsXocDia) activity.actionControls).setState(2);
    } catch (GameException e) {
      e.printStackTrace();
    }
  }
}
