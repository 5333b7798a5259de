/*
 * Forwards a click to the seat's pendingAvatarClick listener, passing the seat itself.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class SeatActionClickListener implements View.OnClickListener {
  final SongBacSeat seat;

  SeatActionClickListener(SongBacSeat seat) {
    this.seat = seat;
  }

  @Override
  public final void onClick(View v) {
    seat.pendingAvatarClick.onSeatSelected(seat);
  }
}
