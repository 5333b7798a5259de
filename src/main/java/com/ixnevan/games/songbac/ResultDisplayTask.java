package com.ixnevan.games.songbac;

import android.os.Build;
import android.view.View;

import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Result display task for XocDia Song Bac game.
 *
 * <p>Hides the alert message, resets the bets and animates the result,
 * using the legacy animation below API 11.
 */
final class ResultDisplayTask implements Runnable {

  final XocDiaActivity activity;
  final JSONArray result;

  ResultDisplayTask(XocDiaActivity activity , JSONArray result) {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public final void run() {
    try {
      // The alert is hidden and bets are reset before the result animates, so it starts from
      // cleared bets.
      activity.alertMessage.setVisibility(View.GONE);
      activity.resetBets();
      // HONEYCOMB is API 11. Older devices use the legacy animation.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        XocDiaActivity.openBowl(activity, result);
      } else {
        XocDiaActivity.openBowlCompat(activity, result);
      }
    } catch (JSONException e) {
      AppLog.logError("XocDiaActivity", e.getMessage(), e);
    }
  }
}
