/*
 * Dismisses the dialog it was built with when the close control is clicked, whichever view
 * triggered the click.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;

final class PlayerListCloseClickListener implements View.OnClickListener {
  final SongBacActivity activity;
  final Dialog dialog;

  PlayerListCloseClickListener(SongBacActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
