/*
 * Applies a dealer change for BaiCaoSocketListener on the UI thread. It sends message 104 to the
 * activity's handler, clears the mark on the current dealer, records the new id, marks that seat
 * with a localized bubble, and hides the timer.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.xocdia88.usdeveloper.R;

final class DealerChangeUpdateTask implements Runnable {
    final BaiCaoSocketListener owner;
    final String dealerId;

    DealerChangeUpdateTask(BaiCaoSocketListener baicaoSocketListener, String s) {
        owner = baicaoSocketListener;
        dealerId = s;
    }

    @Override
    public final void run() {
        owner.activity.uiHandler.sendEmptyMessage(104);
        ((SeatGeneral) owner.activity.seats.get(owner.activity.dealerId)).setDealer(false);
        // dealerId is replaced only after the previous dealer's seat has been cleared. This
        // assignment must stay after that lookup, or the old mark is never removed.
        owner.activity.dealerId = dealerId;
        SeatGeneral taker = (SeatGeneral) owner.activity.seats.get(owner.activity.dealerId);
        taker.setDealer(true);
        taker.showChatBubble(owner.activity.getString(R.string.baicao_taken_dealer));
        owner.activity.timeCounter.hide();
    }
}
