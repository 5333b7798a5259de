package com.ixnevan.games.songbac.customviews;

import android.view.View;

/**
 * Asks to become the dealer: control id 105. The button stays disabled until the reply
 * re-enables it.
 */
final class BtnLamCaiClickListener implements View.OnClickListener {
  final GameActionControlsSongBac controls;

  BtnLamCaiClickListener(GameActionControlsSongBac controls) {
    this.controls = controls;
  }

  @Override
  public final void onClick(View v) {
    controls.btnLamCai.setEnabled(false);
    controls.listener.onAction(105, 0);
  }
}
