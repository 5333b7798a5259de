/*
 * Shows the activity's network notification with the localized message that the dealer wants to
 * leave, the same text DealerWannaLeftTask shows.
 */
package com.ixnevan.games.songbac;

import com.xocdia88.usdeveloper.R;

final class DealerWannaLeftRetryTask implements Runnable {
  final XocDiaActivity activity;

  DealerWannaLeftRetryTask(XocDiaActivity activity) { this.activity = activity; }

  @Override
  public final void run() {
    activity.showNetworkNotification(activity.getString(R.string.xocdia_dealer_wanna_left));
  }
}
