/*
 * On the UI thread, passes state 0 to one seat's onSeatStateChanged and then sets its cash to
 * amount. seatId must name a seat in the table.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

final class SeatResetTask implements Runnable {
    final BaiCaoActivity activity;
    final long amount;
    final String seatId;

    SeatResetTask(BaiCaoActivity baicao, String s, long l) {
        activity = baicao;
        seatId = s;
        amount = l;
    }

    @Override
    public final void run() {
        SeatGeneral closedSeat = (SeatGeneral) activity.seats.get(seatId);
        closedSeat.onSeatStateChanged(0);
        closedSeat.setCash(amount);
    }
}
