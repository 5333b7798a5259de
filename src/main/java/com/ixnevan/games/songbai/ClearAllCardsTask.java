/*
 * Clears the table on the UI thread before new cards go out. For each seat in the activity's
 * table, it sets the chips shown to zero and resets the seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.utils.AppLog;

import java.util.Enumeration;

final class ClearAllCardsTask implements Runnable {
    final BaiCaoActivity activity;

    ClearAllCardsTask(BaiCaoActivity baicao) {
        activity = baicao;
    }

    @Override
    public final void run() {
        AppLog.logDebug("BCActivity", "--processPushBetInfoBeforeSendCardsBCA8 - remove card of all player--------------");
        Enumeration enumeration = activity.seats.elements();
        // The loop ends only when the enumeration is exhausted. Every seat must be a BaiCaoSeat,
        // or the cast inside the loop throws.
        do {
            if (!enumeration.hasMoreElements())
                break;
            SeatGeneral seat = (SeatGeneral) enumeration.nextElement();
            activity.chipController.updateChips(0L, seat);
            ((BaiCaoSeat) seat).reset();
        } while (true);
    }
}
