/*
 * Reads the "ok" reply with the same index order as the bet reply and positions the bowl. Only
 * when the value at index 1 is nonzero does it refresh the user's cash, every listed slot's bet
 * figures and the action state. It then splits that value into chips and scatters them from the
 * bet views onto the slot named at index 0, and updates the seat's cash and the buttons.
 * Exceptions anywhere are caught and logged.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.games.data.BetEntry;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.MoneyFormat;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Applies the server's "ok" reply for a bet on a slot.
 *
 * <p>Updates the user's cash and the slot bets, then splits the amount
 * into chips and scatters them onto the slot.
 */
final class SettleResultTask implements Runnable {

  final XocDiaActivity activity;
  final JsonResponse response;

  SettleResultTask(XocDiaActivity activity, JsonResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run() {
    try {
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) activity.bowl.getLayoutParams();
      layoutParams.topMargin =
          DimensUtils.dpToScaledPixels(activity.getApplicationContext() , 96);
      activity.bowl.setVisibility(View.VISIBLE);
      activity.bowl.requestLayout();
      // Indexes: 0 slot name, 1 amount split into chips, 2 a total, 3 dealer flag, 4 balance, 5
      // array of slot bet entries.
      JSONArray data = response.getJSONArray("ok");
      //get data
      String slotName = data.getString(0);
      long totalWin = data.getLong(1);
      long totalBet = data.getLong(2);
      boolean isDealer = data.getBoolean(3);
      long balance = data.getLong(4);
      // A zero value skips everything below, cash included. Balance replaces the user's cash
      // rather than being added to it.
      if (totalWin != 0) {
        activity.app.getUserInfo().cash = balance;
        activity.userMoney.setText(MoneyFormat.formatCoinsAlt(
            activity.app.getUserInfo().cash));
        //show current bets.
        JSONArray betData = data.getJSONArray(5);
        BetEntry entry = null;
        for (int i = 0; i < betData.length(); i++) {
          entry = new BetEntry(betData.getJSONArray(i));
          ((GameActionControlsXocDia)activity.actionControls).setSlotBet(
              entry.slot, (int)entry.state , entry.totalBet , entry.ownBet);
        }
        // For a non-dealer the controls switch to state 1. A GameException from setState is
        // printed and the rest of the update continues.
        if (!isDealer) {
          try {
            activity.actionControls.setState(1);
          } catch (GameException e) {
            e.printStackTrace();
          }
        }
        // The slot rectangles are rebuilt before slotRects is read as the scatter target.
        activity.initSlotRects();
        SongBacSeat seat =
            (SongBacSeat) activity.seats.get(activity.app.getUserInfo().name);
        //split the amount into chips.
        ArrayList<Pair<Long, Long>> chips
        = activity.actionControls.computeBetSplit(totalWin);
        //scatter each chip onto the slot.
        for (int i = 0; i < chips.size(); i++) {
          // first is how many chips to scatter and second is the value whose bet view and level
          // they use. For example, a pair (2, 500) starts two chips from the view for 500.
          Pair<Long, Long> pair = chips.get(i);
          for (int j = 0; j < pair.first; j++) {
            ((GameChipControllerSongBac) activity.chipController)
            .scatterChip(
                activity.actionControls.getBetViewFor(pair.second),
                (Rect) activity.slotRects.get(slotName),
                    activity.app.getUserInfo().name , slotName,
                activity.actionControls.getLevelForBet(pair.second), null, true);
            // One sound per chip scattered.
            SoundManager.getInstance(activity.getApplicationContext())
                .playSound(9);
          }
        }
        if (seat != null) {
          seat.setCash(balance);
        }
        // The dealer flag takes the place that BetResultTask gives its all-accepted flag. Reset is
        // enabled only for a dealer while progress is above 5, and nothing here disables it.
        activity.actionControls.updateButtonStates(isDealer, balance,
            activity.actionControls.getTotalPlayerAmount(), activity.actionControls.getPreviousBet());
        if (isDealer && activity.progressView.getProgress() > 5) {
          ((GameActionControlsXocDia)activity.actionControls).setResetBetEnabled(true);
        }
      }
    } catch (Exception e) {
      AppLog.logError("XocDiaActivity" , e.getMessage() , e);
    }
  }
}
