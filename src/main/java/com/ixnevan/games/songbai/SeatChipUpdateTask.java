/*
 * Draws an amount as chips on one seat on the UI thread. Any exception from the cast or the chip
 * controller is logged and swallowed here instead of propagating out of run.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.AppLog;

final class SeatChipUpdateTask implements Runnable {
    final BaiCaoActivity activity;
    final long amount;
    final String seatKey;

    SeatChipUpdateTask(BaiCaoActivity baicao, long l, String s) {
        activity = baicao;
        amount = l;
        seatKey = s;
    }

    @Override
    public final void run() {
        try {
            activity.chipController.updateChips(amount, (SeatGeneral) activity.seats.get(seatKey));
        } catch (Exception ex) {
            AppLog.logError(getClass().getName(), "Error:" + ex.getMessage(), ex);
        }
    }
}
