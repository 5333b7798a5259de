/*
 * Moves the dealer mark on the UI thread to the seat that bought the dealer role. It shows a fixed
 * chat bubble on that seat, hides the countdown, and sends message 104 to the activity's handler.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

final class DealerBoughtUpdateTask implements Runnable {
    final BaiCaoActivity activity;
    final String seatKey;

    DealerBoughtUpdateTask(BaiCaoActivity baicao, String seat) {
        activity = baicao;
        seatKey = seat;
    }

    @Override
    public final void run() {
        ((SeatGeneral) activity.seats.get(activity.dealerId)).setDealer(false);
        SeatGeneral newDealer = (SeatGeneral) activity.seats.get(seatKey);
        newDealer.setDealer(true);
        newDealer.showChatBubble("V\u1eeba mua C\u00c1I");
        activity.dealerId = seatKey;
        activity.timeCounter.hide();
        activity.uiHandler.sendEmptyMessage(104);
    }
}
