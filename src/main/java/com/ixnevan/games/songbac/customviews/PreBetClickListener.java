package com.ixnevan.games.songbac.customviews;

import android.view.View;

/**
 * Repeats the previous round's bets: control id 1.
 */
final class PreBetClickListener implements View.OnClickListener {
  final GameActionControlsSongBac controls;

  PreBetClickListener(GameActionControlsSongBac controls) {
    this.controls = controls;
  }

  @Override
  public final void onClick(View v) {
    controls.listener.onAction(1, 0);
  }
}
