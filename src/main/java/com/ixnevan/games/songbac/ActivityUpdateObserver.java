/*
 * Runs the activity's game setup whenever the observed object notifies, except when the
 * notification carries the Integer -1.
 */
package com.ixnevan.games.songbac;

import java.util.Observable;
import java.util.Observer;

final class ActivityUpdateObserver implements Observer {
  final SongBacActivity activity;

  ActivityUpdateObserver(SongBacActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void update(Observable observable, Object data) {
    boolean skip = false;
    // Null data or data that is not an Integer still triggers setup.
    if (data instanceof Integer && (Integer) data == -1) {
      skip = true;
    }

    if (!skip) {
      activity.onGameSetup();
    }
  }
}
