/*
 * Sets one seat's cash to value on the UI thread and then draws amount as that seat's chips
 * through the shared chip controller. seatId must name a seat in the table, because the lookup
 * result is used directly.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

final class SeatBetUpdateTask implements Runnable {
    final BaiCaoActivity activity;
    final long amount;
    final String seatId;
    final long value;

    SeatBetUpdateTask(BaiCaoActivity baicao, String s, long l, long l1) {
        activity = baicao;
        seatId = s;
        value = l;
        amount = l1;
    }

    @Override
    public final void run() {
        SeatGeneral seat = (SeatGeneral) activity.seats.get(seatId);
        seat.setCash(value);
        activity.chipController.updateChips(amount, seat);
    }
}
