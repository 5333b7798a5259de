/*
 * Shows the profile of a selected seat. A null seat is ignored.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectListener;

final class SeatSelectCallback implements SeatSelectListener {
    final GameActivity activity;
    SeatSelectCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSeatSelected(SeatGeneral seatGeneral) {
        if (seatGeneral != null) {
            this.activity.showProfile(seatGeneral);
        }
    }

}
