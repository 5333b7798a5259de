/*
 * Returns the table to its starting state: it hides the network notice, resets the table state,
 * restarts the timer and shows the pre-shake dealer alert.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

final class ResetTableTask implements Runnable {
  final XocDiaActivity activity;

  ResetTableTask(XocDiaActivity activity) { this.activity = activity; }

  @Override
  public final void run() {
    // Any error while hiding the notice is swallowed so that the reset below still runs.
    try {
      if (this.activity.networkNoticeView != null) {
        this.activity.networkNoticeView.setVisibility(View.GONE);
      }
    } catch (Exception e) {
    }

    this.activity.resetTableState();
    this.activity.startTimer();
    this.activity.setAlertMessage(
        AppHelper.getLocalizedString(this.activity, R.string.xocdia_alert_dealer_pre_lac_bat), true);
  }
}
