package com.ixnevan.games.songbac.xocdia.customviews;

import android.view.View;

/**
 * Tap on one of the six betting slots.
 */
final class SlotClickListener implements View.OnClickListener {
  final GameActionControlsXocDia controls;
  final int index;

  SlotClickListener(GameActionControlsXocDia controls, int index) {
    this.controls = controls;
    this.index = index;
  }

  @Override
  public final void onClick(View v) {
    controls.onSlotClicked(index);
  }
}
