package com.ixnevan.games.songbac;

import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

/**
 * Pay win alert task for XocDia Song Bac game.
 *
 * <p>Displays alert when dealer pays winnings to players.
 */
final class PayWinAlertTask implements Runnable {

  final XocDiaActivity activity;

  PayWinAlertTask(XocDiaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Shown with the same true flag as the other dealer alerts.
    activity.setAlertMessage(
        AppHelper.getLocalizedString(activity,
            R.string.xocdia_alert_dealer_pay_win_money),true);
  }
}
