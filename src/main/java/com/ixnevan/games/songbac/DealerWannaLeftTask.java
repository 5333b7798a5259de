/*
 * Shows the activity's network notification with the localized message that the dealer wants to
 * leave.
 */
package com.ixnevan.games.songbac;

import com.xocdia88.usdeveloper.R;

final class DealerWannaLeftTask implements Runnable {
  final XocDiaActivity activity;

  DealerWannaLeftTask(XocDiaActivity activity) { this.activity = activity; }

  @Override
  public final void run() {
    activity.showNetworkNotification(activity.getString(R.string.xocdia_dealer_wanna_left));
  }
}
