/*
 * Rebuilds a round in progress on the UI thread from server data captured in the constructor. It
 * refreshes and resets the table, moves the dealer mark if the dealer changed, restarts the
 * countdown and sets up the action controls. Next it restores each listed seat's cards, cash and
 * chips. When the local user ends up as dealer in a "BAICAO" game, it finally sends a quit
 * request.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Hashtable;

final class RoundStateUpdateTask implements Runnable {
    final BaiCaoActivity activity;
    /**
     * Per-player Long values keyed by player id; each becomes that seat's cash and is also passed
     * to updateActionControls.
     */
    final Hashtable bets;
    /**
     * Per-player lists of Card keyed by player id, read only for seats that show no cards yet.
     */
    final Hashtable cardsBySeat;
    final String dealerId;
    final boolean actionsEnabled;
    final boolean extraActionsEnabled;
    /**
     * Per-player Long amounts keyed by player id, drawn as chips unless the game type is "BACAY".
     */
    final Hashtable ids;
    final ArrayList seatIds;
    final long timeLeft;

    RoundStateUpdateTask(BaiCaoActivity baicao, String s, long l, boolean flag,
                         boolean flag1, Hashtable hashtable, Hashtable hashtable1,
                         ArrayList arraylist, Hashtable hashtable2) {
        activity = baicao;
        dealerId = s;
        timeLeft = l;
        actionsEnabled = flag;
        extraActionsEnabled = flag1;
        bets = hashtable;
        ids = hashtable1;
        seatIds = arraylist;
        cardsBySeat = hashtable2;
    }

    @Override
    public final void run() {
        // A GameException from refreshTable is logged and the rebuild goes on, so a failed refresh
        // still leaves the round reset and redrawn.
        try {
            activity.refreshTable();
        } catch (GameException gameexception) {
            AppLog.logError("BCActivity", "Error:" + gameexception.getMessage(), gameexception);
        }
        activity.resetRound();
        activity.showPot("", activity.potAmount);
        // The dealer mark changes only when the id differs, so an unchanged dealer gets no
        // repeated chat bubble.
        if (!dealerId.equals(activity.dealerId)) {
            SeatGeneral oldDealer = (SeatGeneral) activity.seats.get(activity.dealerId);
            if (oldDealer != null)
                oldDealer.setDealer(false);
            activity.dealerId = dealerId;
            // When isMultiplayer is false, the new id is still recorded but no seat is marked.
            if (activity.isMultiplayer()) {
                SeatGeneral newDealer = (SeatGeneral) activity.seats.get(activity.dealerId);
                if (newDealer != null) {
                    newDealer.setDealer(true);
                    newDealer.showChatBubble(activity.getString(R.string.baicao_is_dealer));
                }
            }
        }
        activity.startCountDown(activity.getString(R.string.baicao_timeleft), timeLeft);
        try {
            activity.updateActionControls(actionsEnabled, extraActionsEnabled, bets, ids);
        } catch (GameException gameexception1) {
            AppLog.logError("BCActivity", "Error:" + gameexception1.getMessage(), gameexception1);
        }
        for (int i = 0; i < seatIds.size(); i++) {
            String playerId = (String) seatIds.get(i);
            SeatGeneral seat = (SeatGeneral) activity.seats.get(playerId);
            if (seat == null)
                continue;
            // Restore the cards of seats that show none yet
            if (((BaiCaoSeat) seat).getPlayerCount() == 0) {
                ArrayList cards = (ArrayList) cardsBySeat.get(playerId);
                for (int j = 0; j < cards.size(); j++) {
                    Card card = (Card) cards.get(j);
                    ((BaiCaoSeat) seat).dealCard(card, false, true);
                }
            }
            // For every listed player with a seat, bets must hold a Long, and outside "BACAY" so
            // must ids, or unboxing throws NullPointerException.
            seat.setCash(((Long) bets.get(playerId)).longValue());
            if (!activity.gameType.equals("BACAY")) {
                activity.chipController.updateChips(((Long) ids.get(playerId)).longValue(), seat);
            }
        }

        // This check runs after all seats are restored and uses dealerId as it may have been
        // updated above.
        if (activity.dealerId.equals(activity.app.getUserInfo().name) && activity.gameType.equals("BAICAO")) {
            activity.sendQuitRequest();
        }
    }
}
