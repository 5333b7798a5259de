/*
 * Shows a round's result on the UI thread. It resets the round and deals the cards from element 1
 * of the response through applyCardDeal. Then, if the local user has a seat, it clears that user's
 * hand.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class RoundResultTask implements Runnable {
    final BaiCaoActivity activity;
    final GameDataResponse response;

    RoundResultTask(BaiCaoActivity baicao, GameDataResponse gamedataresponse) {
        activity = baicao;
        response = gamedataresponse;
    }

    @Override
    public final void run() {
        activity.resetRound();
        // A JSONException is logged and ends the task. The round has already been reset, but
        // clearHand is skipped when applyCardDeal throws.
        try {
            activity.applyCardDeal(response.getJSONArray(1));
            SeatGeneral seat = (SeatGeneral) activity.seats.get(activity.app.getUserInfo().name);
            if (seat != null)
                ((BaiCaoSeat) seat).clearHand();
        } catch (JSONException jsonexception) {
            AppLog.logError(getClass().getName(), "Error@394:" + jsonexception.getMessage(), jsonexception);
        }
    }
}
