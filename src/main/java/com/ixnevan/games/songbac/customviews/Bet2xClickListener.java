package com.ixnevan.games.songbac.customviews;

import android.view.View;

/**
 * Places the current bets once more: control id 0.
 */
final class Bet2xClickListener implements View.OnClickListener {
  final GameActionControlsSongBac controls;

  Bet2xClickListener(GameActionControlsSongBac controls) {
    this.controls = controls;
  }

  @Override
  public final void onClick(View v) {
    controls.listener.onAction(0, 0);
  }
}
