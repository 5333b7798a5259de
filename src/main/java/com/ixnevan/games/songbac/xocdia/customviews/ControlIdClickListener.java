package com.ixnevan.games.songbac.xocdia.customviews;

import android.view.View;

/**
 * Sends one fixed control id when its button is tapped.
 */
final class ControlIdClickListener implements View.OnClickListener {
  final GameActionControlsXocDia controls;
  final int id;

  ControlIdClickListener(GameActionControlsXocDia controls, int id) {
    this.controls = controls;
    this.id = id;
  }

  @Override
  public final void onClick(View v) {
    controls.fireAction(id);
  }
}
