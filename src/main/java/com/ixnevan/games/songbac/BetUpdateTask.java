/*
 * Applies a bet update for one user. It rewrites every given slot's state and total, then animates
 * that user's slot chips back toward the given view. When the user is the current one, it also
 * disables reset, recomputes the buttons with amount as the cash, and shows amount as both the
 * label money and the seat cash.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.games.data.BetEntry;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.utils.MoneyFormat;

/**
 * Bet update task for Song Bac game.
 *
 * <p>Updates the slot bets and returns a player's slot chips.
 * For the current user it also updates the cash display.
 */
final class BetUpdateTask implements Runnable {

  final XocDiaActivity activity;
  final String userId;
  final BetEntry[] bets;
  final View view;
  final long amount;

  BetUpdateTask(XocDiaActivity activity ,
      String userId, BetEntry[] bets, View view, long amount) {
    this.activity = activity;
    this.userId = userId;
    this.bets = bets;
    this.view = view;
    this.amount = amount;
  }

  @Override
  public final void run() {
    // This value is passed as the own-bet argument for every slot: 0 when the update concerns the
    // current user, otherwise -1.
    long slotImcoming =
        userId.equals(activity.app.getUserInfo().name) ? 0 : -1;
    for (int i =0; i < bets.length; i++) {
      ((GameActionControlsXocDia)activity.actionControls).setSlotBet(
          bets[i].slot ,
          (int)bets[i].state , bets[i].totalBet , slotImcoming);
    }
    ((GameChipControllerSongBac) activity.chipController)
    .refundSlotChipsToPlayer(userId,
        view, activity.resumed);
    if (userId.equals(activity.app.getUserInfo().name)) {
      ((GameActionControlsXocDia)activity.actionControls).setResetBetEnabled(false);
      activity.actionControls.updateButtonStates(true, amount,
          activity.actionControls.getTotalPlayerAmount() ,
          activity.actionControls.getPreviousBet());
      activity.userMoney.setText(
          MoneyFormat.formatCoinsAlt(amount));
      // amount replaces the seat's cash rather than being added to it, and this happens only when
      // the user has an entry in seats.
      if (activity.seats.containsKey(userId)) {
        SongBacSeat seat = (SongBacSeat) activity.seats.get(userId);
        if (seat != null) {
          seat.setCash(amount);
        }
      }
    }
  }
}
