/*
 * Click handler for a seat holder, built with a mode and a seat index. Mode 0 selects that seat.
 * Mode 1 opens the seat menu for that index, passing the user's own seat, looked up in
 * activity.seats by the user's name. Any other mode does nothing.
 */
package com.ixnevan.games;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.AppLog;

final class SeatHolderClickListener implements View.OnClickListener {
    final GameActivity activity;
    final int mode;
    final int seatIndex;
    SeatHolderClickListener(GameActivity activity, int mode, int seatIndex) {
        this.activity = activity;
        this.mode = mode;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (this.mode == 0) {
                this.activity.selectSeat(this.seatIndex);
            } else if (this.mode == 1) {
                // Errors in opening the menu only print a stack trace, so the outer catch logs
                // only failures from the mode 0 path.
                try {
                    this.activity.openSeatMenu((SeatGeneral) this.activity.seats.get(this.activity.app.getUserInfo().name), this.seatIndex);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            AppLog.logError(getClass().getName(), "Error@initSeatHolder:" + ex.getMessage(), ex);
        }
    }
}
