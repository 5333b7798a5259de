/*
 * Rebuilds the table from a full state response. It clears the seats and reseats every player that
 * has a slot, taking the slot-0 seat as the main seat and main player. It then restores every
 * listed slot's bet figures and the buttons. While a round is playing, the current user gets the
 * accept-or-cancel prompt at once if they are the main player; anyone else gets the player-bet
 * chat alert after WaitThenAlertThread's delay. Any exception is printed and stops the rebuild at
 * that step.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table state update task for XocDia Song Bac game.
 *
 * <p>Updates the table UI with current game state including
 * player positions, bets, and round status.
 */
final class TableStateTask implements Runnable {

  final XocDiaActivity activity;
  final GameDataResponse response;

  TableStateTask(XocDiaActivity activity, GameDataResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run() {
    try {
      //clear player.
      activity.clearSeats();
      // Index 0 equal to 1 marks a round in progress. WaitThenAlertThread reads this flag again
      // after its wait before posting.
      activity.playing =
          response.getInt(0) == 1;
      JSONArray players = response.getJSONArray(1);
      JSONArray playerInfo = null;
      for (int i = 0; i < players.length(); i++) {
        playerInfo = players.getJSONArray(i);
        //next if player info empty.
        if (playerInfo.length() == 0) {
          continue;
        }
        int slot = -1;
        try {
          // Player entry: 0 id, 1 cash, 2 slot or JSON null, 3 and 4 passed on to addPlayer. A
          // null or unparsable slot becomes -1, and that player is not seated.
          slot =
              playerInfo.get(2)
              != JSONObject.NULL
              ? playerInfo.getInt(2) : -1;
        } catch (JSONException e) {
        }
        if (slot != -1) {
          SongBacSeat seat = (SongBacSeat) activity.addPlayer(
              playerInfo.getString(0),
                  playerInfo.getLong(1) , slot,
                      playerInfo.getString(3) , playerInfo.getString(4));
          // If several players report slot 0, the last one wins. If none does, mainSeat and
          // mainPlayerId keep whatever values they held.
          activity.mainSeat = seat.getSlot() == 0 ?
              seat : activity.mainSeat;
          activity.mainPlayerId = seat.getSlot() == 0 ?
              seat.getPlayer().name : activity.mainPlayerId;
        }
      }
      activity.refreshSeats();
      // Each bet is [slot name, state, total, own bet], passed straight to setSlotBet.
      JSONArray bets =
          response.getJSONArray(2);
      for (int i = 0; i < bets.length(); i++) {
        JSONArray bet = bets.getJSONArray(i);
        ((GameActionControlsXocDia) activity.actionControls).setSlotBet(
            bet.getString(0) , bet.getInt(1) ,
            bet.getLong(2) , bet.getLong(3));
      }
      activity.updateActionButtons();
      if (activity.playing) {
        if (activity.mainPlayerId.equals(activity.app.getUserInfo().name)) {
          activity.setAlertMessage(AppHelper.getLocalizedString(activity,
              R.string.xocdia_alert_dealer_cancel_slot_or_accept_all), true);
        } else {
          // The thread waits up to 1400 ms and posts its alert only if playing is still true at
          // that point.
          new WaitThenAlertThread(this).start();
        }
      } else {
        activity.setAlertMessage("", false);
      }
      // A non-empty string at index 4 is shown as a network notification.
      String tip = response.getString(4);
      if (tip != null && tip.length() > 0) {
        activity.showNetworkNotification(tip);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
