/*
 * Sets the table up for a new round on the UI thread from data captured when the task was built.
 * It resets the round, shows the pot message with the time left, and moves the dealer mark to the
 * new dealer. In "CHUONG" games it draws each listed player's bet as chips. Finally, it changes
 * the state of every seat whose player is not in the round.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

final class NewRoundStateTask implements Runnable {
    final BaiCaoActivity activity;
    final Hashtable bets;
    final String message;
    final String newDealerId;
    final ArrayList seatIds;
    final long timeLeft;

    NewRoundStateTask(BaiCaoActivity baicao, String s, long l, String s1,
                      ArrayList arraylist, Hashtable hashtable) {
        activity = baicao;
        message = s;
        timeLeft = l;
        newDealerId = s1;
        seatIds = arraylist;
        bets = hashtable;
    }

    @Override
    public final void run() {
        activity.resetRound();
        activity.showPot(message, timeLeft);
        SeatGeneral seat = (SeatGeneral) activity.seats.get(activity.dealerId);
        // Either dealer id may have no seat in the table. The null checks then skip the mark, so
        // no exception is thrown.
        if (seat != null)
            seat.setDealer(false);
        activity.dealerId = newDealerId;
        seat = (SeatGeneral) activity.seats.get(activity.dealerId);
        if (seat != null)
            seat.setDealer(true);
        for (int i = 0; i < seatIds.size(); i++) {
            String playerId = (String) seatIds.get(i);
            SeatGeneral chipSeat = (SeatGeneral) activity.seats.get(playerId);
            // In "CHUONG" games, bets must hold a Long for every listed player who has a seat, or
            // unboxing throws NullPointerException; other game types never read bets.
            if (chipSeat != null && activity.gameType.equals("CHUONG"))
                activity.chipController.updateChips(((Long) bets.get(playerId)).longValue(), chipSeat);
        }

        // Seats not taking part in this round change state
        Enumeration enumeration = activity.seats.elements();
        do {
            if (!enumeration.hasMoreElements())
                break;
            SeatGeneral closedSeat = (SeatGeneral) enumeration.nextElement();
            // Membership is tested by player name. For example, seatIds ["a","b"] leaves the seats
            // of a and b untouched and passes state 1 to every other seat.
            if (!seatIds.contains(closedSeat.getPlayer().name))
                closedSeat.onSeatStateChanged(1);
        } while (true);
    }
}
