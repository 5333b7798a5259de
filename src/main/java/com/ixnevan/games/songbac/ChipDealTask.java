/*
 * Shows a player's bet arriving on a slot. It positions the bowl, reads the bet from the first
 * array of the response and sets the slot total. It then splits the bet into chip values and
 * starts one scatter animation per chip. The chips start from the player's seat when seats has
 * one; otherwise they start from the out-player button, and then no cash is updated. Any exception
 * is logged.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Shows a player's bet on a slot in XocDia Song Bac game.
 *
 * <p>Updates the slot total and scatters the chips from the player's seat,
 * or from the out-player button when the player has no seat.
 */
final class ChipDealTask implements Runnable {

  final XocDiaActivity activity;
  final GameDataResponse response;

  ChipDealTask(XocDiaActivity activity, GameDataResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run() {
    try {
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) activity.bowl.getLayoutParams();
      layoutParams.topMargin =
          DimensUtils.dpToScaledPixels(activity.getApplicationContext(), 96);
      activity.bowl.setVisibility(View.VISIBLE);
      activity.bowl.requestLayout();
      // Fields: 0 player id, 1 slot name, 2 amount bet, 3 value set as the slot total, 4 player's
      // cash after the bet.
      JSONArray data = response.getJSONArray(0);
      //get data.
      String betPlayerId = data.getString(0);
      String slotName = data.getString(1);
      long slotBet = data.getLong(2);
      long totalBetForPlayer = data.getLong(3);
      long currentCash = data.getLong(4);
      //init slot rects.
      activity.initSlotRects();
      // Both branches call setSlotBet with state -1 and own bet -1. They differ only in where the
      // chips start and in whether the seat's cash is set.
      SongBacSeat seat = (SongBacSeat) activity.seats.get(betPlayerId);
      //scatter chip to slot area.Then update player cash.
      if (seat == null) {
        ((GameActionControlsXocDia)activity.actionControls).setSlotBet(
            slotName, -1, totalBetForPlayer, -1);
        // Each pair's first is a chip count and its second is the value passed to getLevelForBet.
        // For example, a pair (3, 100) starts three chips at the level for 100.
        ArrayList<Pair<Long, Long>> chips
        = activity.actionControls.computeBetSplit(slotBet);
        for (int i = 0; i < chips.size(); i++) {
          Pair<Long, Long> pair = chips.get(i);
          for (int j = 0; j < pair.first; j++) {
            ((GameChipControllerSongBac) activity.chipController)
            .scatterChip(activity.showOutPlayerButton,
                (Rect) activity.slotRects.get(slotName),
                betPlayerId , slotName,
                activity.actionControls.getLevelForBet(pair.second), null, true);
            // The sound plays once per chip, so a split into five chips plays it five times.
            SoundManager.getInstance(activity.getApplicationContext())
                .playSound(9);
          }
        }
      } else {
        ((GameActionControlsXocDia)activity.actionControls).setSlotBet(
            slotName, -1, totalBetForPlayer, -1);
        ArrayList<Pair<Long, Long>> chips
        = activity.actionControls.computeBetSplit(slotBet);
        for (int i = 0; i < chips.size(); i++) {
          Pair<Long, Long> pair = chips.get(i);
          for (int j = 0; j < pair.first; j++) {
            ((GameChipControllerSongBac) activity.chipController)
            .scatterChip(seat,
                (Rect) activity.slotRects.get(slotName), betPlayerId , slotName,
                activity.actionControls.getLevelForBet(pair.second), null, true);
            SoundManager.getInstance(activity.getApplicationContext())
                .playSound(9);
          }
        }
        // The seat's cash is set after all animations have been started, and only in the seated
        // branch.
        seat.setCash(currentCash);
      }
    } catch (Exception e) {
      AppLog.logError("XocDiaActivity" , e.getMessage() , e);
    }
  }
}
