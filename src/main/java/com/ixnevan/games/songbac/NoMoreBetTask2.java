package com.ixnevan.games.songbac;

import com.ixnevan.response.GameDataResponse;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.xocdia88.usdeveloper.R;

import org.json.JSONException;

/**
 * Starts the no-more-bets phase with a 10-unit countdown and shows a message.
 */
final class NoMoreBetTask2 implements Runnable {
  final XocDiaActivity activity;
  final GameDataResponse response;

  NoMoreBetTask2(XocDiaActivity activity, GameDataResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run() {
    this.activity.startTimer();
    // Both the shared progress value and this view's timer are set to 10.
    SongbacProgressView.setProgress(10);
    this.activity.progressView.setTimer(10);
    // The dealer sees a fixed string; others see the server's message at index 1.
    if (activity.mainPlayerId.equals(this.activity.app.getUserInfo().userId)) {
      this.activity.showMessage(activity.getString(R.string.xocdia_alert_dealer_nomorebet), true);
    } else {
      try {
        this.activity.showMessage(this.response.getString(1), true);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
