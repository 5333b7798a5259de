/*
 * Opens the profile of the seat it was built with, whichever view triggered the click.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;

final class SeatButtonClickListener implements View.OnClickListener {
  final SongBacActivity activity;
  final SeatGeneral seat;

  SeatButtonClickListener(SongBacActivity activity, SeatGeneral seat) {
    this.activity = activity;
    this.seat = seat;
  }

  @Override
  public final void onClick(View v) {
    this.activity.showProfile(this.seat);
  }
}
