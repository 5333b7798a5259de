/*
 * Applies the server's reply to the user's own bet. It first drops the bowl into place and reads
 * the "ok" array. When the bet amount is nonzero, it refreshes the user's cash, every listed
 * slot's bet figures, the seat's cash and the action buttons. A positive amount also scatters one
 * chip from the matching bet view onto the slot and plays a sound. Any exception is caught and
 * logged, and updates made before the failing step stay in place.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.games.data.BetEntry;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.MoneyFormat;
import com.ixnevan.utils.sound.SoundManager;

import org.json.JSONArray;

/**
 * Runnable task for processing bet results in XocDia Song Bac game.
 *
 * <p>Updates the user's cash and the slot bets from the server reply and
 * scatters a chip for the bet onto the slot.
 */
final class BetResultTask implements Runnable {

  final XocDiaActivity activity;
  final JsonResponse response;

  BetResultTask(XocDiaActivity activity, JsonResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run() {
    try {
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) activity.bowl.getLayoutParams();
      // A 96 dp margin, converted by the scaled-pixel helper, sets the bowl's position; the
      // requestLayout call below is what applies the changed params.
      layoutParams.topMargin =
          DimensUtils.dpToScaledPixels(activity.getApplicationContext(), 96);
      activity.bowl.setVisibility(View.VISIBLE);
      AppLog.logWithoutException("XocDiaActivity" ,
          "mBowl top = " + activity.bowl.getTop());
      activity.bowl.requestLayout();
      // Reply layout by index: 0 slot name, 1 bet amount, 2 player total, 3 all-accepted flag, 4
      // current cash, 5 array of per-slot bet entries.
      JSONArray data = response.getJSONArray("ok");
      //get data.
      String slotName = data.getString(0);
      long slotBet = data.getLong(1);
      long totalBetForPlayer = data.getLong(2);
      boolean allAccepted = data.getBoolean(3);
      long currentCash = data.getLong(4);
      // A zero amount skips the whole block, cash included. A negative amount still updates cash
      // and slot figures but scatters no chip, since only amounts above zero reach scatterChip.
      if (slotBet != 0) {
        activity.app.getUserInfo().cash = currentCash;
        activity.userMoney.setText(
            MoneyFormat.formatCoinsAlt(activity.app.getUserInfo().cash));
        //show current bet on screen.
        JSONArray betData = data.getJSONArray(5);
        BetEntry entry = null;
        // Each entry overwrites its slot's state, total and own bet. Slots missing from the array
        // keep their previous figures.
        for (int i = 0; i < betData.length(); i++) {
          entry = new BetEntry(betData.getJSONArray(i));
          ((GameActionControlsXocDia)activity.actionControls).setSlotBet(
              entry.slot, (int)entry.state , entry.totalBet , entry.ownBet);
        }
        // The slot rectangles are rebuilt before slotRects is looked up for the chip's target
        // area.
        activity.initSlotRects();
        SongBacSeat seat =
            (SongBacSeat) activity.seats.get(activity.app.getUserInfo().name);
        //scatter chip to slot area.Then update player cash.
        if (slotBet > 0) {
          ((GameChipControllerSongBac) activity.chipController)
          .scatterChip(
              activity.actionControls.getBetViewFor(slotBet),
              (Rect) activity.slotRects.get(slotName),
              activity.app.getUserInfo().name , slotName,
              activity.actionControls.getLevelForBet(slotBet),
              new BetResultCallback(this), true);
          // The sound plays once per accepted positive bet, right after the chip animation is
          // started.
          SoundManager.getInstance(activity.getApplicationContext())
              .playSound(9);
        }
        if (seat != null) {
          seat.setCash(currentCash);
        }
        // The buttons are recomputed from the all-accepted flag and the new cash. Reset is then
        // enabled only when the player's total is above zero and progress exceeds 5; a progress of
        // exactly 5 leaves reset unchanged, and nothing here disables it.
        activity.actionControls.updateButtonStates(allAccepted, currentCash,
            activity.actionControls.getTotalPlayerAmount(), activity.actionControls.getPreviousBet());
        //enable actions when there is a bet and the progress is above 5.
        if (activity.actionControls.getTotalPlayerAmount() > 0 && activity.progressView.getProgress() > 5) {
          ((GameActionControlsXocDia)activity.actionControls).setResetBetEnabled(true);
        }
      }
    } catch (Exception e) {
      AppLog.logError("XocDiaActivity" , e.getMessage() , e);
    }
  }
}
