/*
 * Disables the show-bet-result button, then asks the activity for table info. A JSON failure while
 * building the request is only logged.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class BetButtonClickListener implements View.OnClickListener {
  final SongBacActivity activity;

  BetButtonClickListener(SongBacActivity activity) { this.activity = activity; }

  @Override
  public final void onClick(View v) {
    // The button is disabled first so that repeat taps are ignored until EnableButtonTask turns it
    // back on.
    this.activity.showBetResultButton.setEnabled(false);
    try {
      activity.requestTableInfo();
    } catch (JSONException e) {
      AppLog.logError("SongBacActivity", e.getMessage(), e);
    }
  }
}
