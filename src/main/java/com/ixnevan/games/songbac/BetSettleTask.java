/*
 * Settles a round for the listed players. It first asks the chip controller to animate their chips
 * back, passing a BetSettleCallback that later clears the table and notifies the activity's lock.
 * It then credits each listed player's amounts from the results array. Each result is read as
 * [playerId, [[id, amount], ...]].
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.MoneyFormat;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Bet settlement task for XocDia Song Bac game.
 *
 * <p>Returns the chips of the listed entries and adds each listed
 * entry's amounts to the players' cash.
 */
final class BetSettleTask implements Runnable {

  final XocDiaActivity activity;
  final JSONArray results;
  final ArrayList players;

  BetSettleTask(XocDiaActivity activity,
      ArrayList players , JSONArray results) {
    this.activity = activity;
    this.players = players;
    this.results = results;
  }

  @Override
  public final void run() {
    ((GameChipControllerSongBac) activity.chipController)

    .refundListedChipsToPlayers(
        activity.seats, activity.app.getUserInfo().name,
        activity.userMoney, activity.showOutPlayerButton,
        players, new BetSettleCallback(this), activity.resumed);
    try {
      for (int i = 0; i < results.length(); i++) {
        JSONArray playerResult = results.getJSONArray(i);
        String playerId = playerResult.getString(0);
        // Results for player ids that are not in players are skipped entirely.
        if (players.contains(playerId)) {
          JSONArray betArray = playerResult.getJSONArray(1);
          for (int j = 0; j < betArray.length(); j++) {
            JSONArray bet = betArray.getJSONArray(j);
            String slotId = bet.getString(0);
            // The seat is found by the bet's first field, not by playerId. A failing getLong on
            // the seat update is swallowed, and the loop goes on to the next bet.
            SongBacSeat seat = (SongBacSeat) activity.seats.get(slotId);
            if (seat != null) {
              try {
                seat.setCash(seat.getCash() + bet.getLong(1));
              } catch (Exception e) {

              }
            }
            // Amounts are added to the stored cash, not assigned: a cash of 500 with a bet amount
            // of 200 becomes 700 on the money label.
            if (bet.getString(0).equals(activity.app.getUserInfo().name)) {
              activity.app.getUserInfo().cash += bet.getLong(1);
              activity.userMoney.setText(
                  MoneyFormat.formatCoinsAlt(activity.app.getUserInfo().cash));
            }
          }
        }
      }
    } catch (Exception e) {
      AppLog.logError("XocDiaActivity" , e.getMessage() , e);
    }
  }
}
