/*
 * Reacts to a seat picked in the seat list. A null seat is ignored; otherwise the activity
 * switches to that seat and the list dialog is dismissed.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.OnSeatSelectListener;
import com.ixnevan.customviews.SeatGeneral;

final class SeatSelectListener implements OnSeatSelectListener {
  final SeatLayoutTask task;

  SeatSelectListener(SeatLayoutTask task) { this.task = task; }

  @Override
  public final void onSeatSelected(SeatGeneral seat) {
    if (seat != null) {
      task.owner.activity.onSeatChanged(seat);
      task.owner.dialog.dismiss();
    }
  }
}
