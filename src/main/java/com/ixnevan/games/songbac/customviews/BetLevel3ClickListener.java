package com.ixnevan.games.songbac.customviews;

import android.view.View;

/**
 * Selects chip betLevel3 as the amount of the next bet.
 */
final class BetLevel3ClickListener implements View.OnClickListener {
  final GameActionControlsSongBac controls;

  BetLevel3ClickListener(GameActionControlsSongBac controls) {
    this.controls = controls;
  }

  @Override
  public final void onClick(View v) {
    controls.selectBetLevel(controls.betLevel3);
  }
}
