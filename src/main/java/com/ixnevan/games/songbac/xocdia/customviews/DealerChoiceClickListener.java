package com.ixnevan.games.songbac.xocdia.customviews;

import android.view.View;

/**
 * The dealer accepts every bet of the round: control id 14.
 */
final class DealerChoiceClickListener implements View.OnClickListener {
  final GameActionControlsXocDia controls;

  DealerChoiceClickListener(GameActionControlsXocDia controls) {
    this.controls = controls;
  }

  @Override
  public final void onClick(View v) {
    controls.dealerChose(14);
  }
}
