/*
 * Updates one seat on the UI thread. It sets the seat's cash to balance and then draws amount as
 * its chips through the shared chip controller. seatId must name a seat in seats.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

final class SeatBalanceUpdateTask implements Runnable {
    final BaiCaoActivity activity;
    final long amount;
    final long balance;
    final String seatId;

    SeatBalanceUpdateTask(BaiCaoActivity baicao, String s, long l, long l1) {
        activity = baicao;
        seatId = s;
        balance = l;
        amount = l1;
    }

    @Override
    public final void run() {
        SeatGeneral seat = (SeatGeneral) activity.seats.get(seatId);
        seat.setCash(balance);
        activity.chipController.updateChips(amount, seat);
    }
}
