/*
 * On the UI thread, shows an optional chat text on one seat and then deals each card in the list
 * to it, passing true for both dealCard flags. The seat must be a LiengSeat; an id with no seat is
 * skipped.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;

import java.util.ArrayList;

final class SeatCardsUpdateTask implements Runnable {
    final BaiCaoActivity activity;
    final ArrayList cards;
    final String seatId;
    final String text;

    SeatCardsUpdateTask(BaiCaoActivity baicao, String s, String s2, ArrayList arraylist) {
        activity = baicao;
        seatId = s;
        text = s2;
        cards = arraylist;
    }

    @Override
    public final void run() {
        LiengSeat seat = (LiengSeat) activity.seats.get(seatId);
        if (seat != null) {
            // Null and empty text both skip the bubble, so the cards can be dealt with no message.
            if (text != null && !text.equals(""))
                seat.showChatBubble(text);
            for (int i = 0; i < cards.size(); i++) {
                Card card = (Card) cards.get(i);
                seat.dealCard(card, true, true);
            }

        }
    }
}
