/*
 * Prepares the table for a new shake in this order: it shows the dealer alert, clears the action
 * and bet controls, hides every coin, shows the bowl, resets the progress view and starts the bowl
 * shake.
 */
package com.ixnevan.games.songbac;

import android.os.Build;
import android.view.View;

import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

final class BowlPositionTask implements Runnable {
  final XocDiaActivity activity;

  BowlPositionTask(XocDiaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    this.activity.setAlertMessage(AppHelper.getLocalizedString(this.activity,
        R.string.xocdia_alert_dealer_lac_bat), true);

    // actionControls must be a GameActionControlsXocDia, or the cast after the coin loop throws
    // ClassCastException.
    this.activity.actionControls.reset();
    // Every coin is hidden so that none from the previous state stays visible while the bowl
    // shakes.
    for (int i = 0; i < this.activity.coins.length; i++) {
      this.activity.coins[i].setVisibility(View.GONE);
    }

    ((GameActionControlsXocDia) this.activity.actionControls).resetBetControls();

    this.activity.bowl.setVisibility(View.VISIBLE);
    AppLog.logWithoutException("XocDiaActivity", "Bowl position =" + this.activity.bowl.getTop());

    this.activity.progressView.reset();
    // API 11 and up use shakeBowl; older versions use the compat path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      XocDiaActivity.shakeBowl(this.activity);
    } else {
      XocDiaActivity.shakeBowlCompat(this.activity);
    }
  }
}
