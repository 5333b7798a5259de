/*
 * Ends betting by starting the activity timer, setting the remaining time and the progress view to
 * 10, and showing an alert.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.response.GameDataResponse;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.xocdia88.usdeveloper.R;

import org.json.JSONException;

final class NoMoreBetCountdownTask implements Runnable {
  final XocDiaActivity activity;
  final GameDataResponse response;

  NoMoreBetCountdownTask(XocDiaActivity activity, GameDataResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run() {
    this.activity.startTimer();
    SongbacProgressView.setRemainingTime(10);
    this.activity.progressView.setProgress(10);
    // The dealer sees the localized no-more-bet text, and other players see the server's message
    // at index 1 of the response. If that message cannot be read, no alert is shown.
    if (activity.mainPlayerId.equals(this.activity.app.getUserInfo().name)) {
      this.activity.setAlertMessage(activity.getString(R.string.xocdia_alert_dealer_nomorebet), true);
    } else {
      try {
        this.activity.setAlertMessage(this.response.getString(1), true);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
