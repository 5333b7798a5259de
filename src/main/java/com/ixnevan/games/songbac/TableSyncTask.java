/*
 * Syncs the table after one slot is resolved. It animates the chips of the slot named by dealerId
 * back, zeroes that slot's total and own bet, then applies each player's cash change. The current
 * user's stored cash and money label take the new total, and every seated player gets a change
 * popup and the new cash. A non-empty message is shown as a chat message at the main seat.
 * Exceptions are logged and skip the remaining steps.
 */
package com.ixnevan.games.songbac;

import android.view.Display;

import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;

/**
 * Table synchronization task for XocDia Song Bac game.
 *
 * <p>Returns the chips of a slot, applies the players' cash changes
 * and shows an optional chat message.
 */
final class TableSyncTask implements Runnable {

  final XocDiaActivity activity;
  final String dealerId;
  final JSONArray players;
  final String message;

  TableSyncTask(XocDiaActivity activity ,
    String dealerId , JSONArray players , String message) {
    this.activity = activity;
    this.dealerId = dealerId;
    this.players = players;
    this.message = message;
  }

  @Override
  public final void run() {
    try {
      //return the slot's chips.
      ((GameChipControllerSongBac) activity.chipController)
          .refundSlotChipsByName(
              activity.seats,
              activity.app.getUserInfo().name,
              activity.userMoney,
              activity.findViewById(R.id.buttonChat),
              dealerId, activity.resumed);
      ((GameActionControlsXocDia)activity.actionControls)
          .setSlotBet(dealerId, -1, 0, 0);
      JSONArray playerInfo = null;
      // Each entry is [id, change, new total]. The change is only displayed, while the total
      // replaces the cash: [id, -200, 800] shows -200 and sets 800.
      for (int i =0; i < players.length(); i++) {
        playerInfo = players.getJSONArray(i);
        String playerId = playerInfo.getString(0);
        long changeCoins = playerInfo.getLong(1);
        long totalCash  = playerInfo.getLong(2);
        SongBacSeat seat = (SongBacSeat) activity.seats.get(playerId);
        if (playerId.equals(activity.app.getUserInfo().name)) {
          activity.app.getUserInfo().cash = totalCash;
          activity.userMoney.setText(
              MoneyFormat.formatCoinsAlt(activity.app.getUserInfo().cash));
        }
        // Players without a seat get no popup; only the current user's label is updated for them.
        if (seat != null) {
          //show player change cash.
          activity.resultAlert.showBetMoney(changeCoins , seat);
          seat.setCash(totalCash);
        }
      }
      // A null or empty message shows no chat bubble.
      if (message != null && message.length() > 0) {
        GameChatController controller = activity.chatController;
        SongBacSeat seat = activity.mainSeat;
        Display display = activity.getWindowManager().getDefaultDisplay();
        String userId = activity.app.getUserInfo().name;
        controller.showChatMessage(seat, message, display);
      }
    } catch (Exception e) {
      AppLog.logError("XocDiaActivity" , e.getMessage() , e);
    }
  }
}
