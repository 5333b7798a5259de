package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;

import java.util.ArrayList;

/**
 * Chip settlement task for XocDia Song Bac game.
 *
 * <p>Moves the given chips for the main seat; the callback wakes the
 * thread waiting on the animation lock.
 */
final class ChipSettleTask implements Runnable {

  final XocDiaActivity activity;
  final ArrayList chips;

  ChipSettleTask(XocDiaActivity activity,
      ArrayList chips) {
    this.activity = activity;
    this.chips = chips;
  }

  @Override
  public final void run() {
    ((GameChipControllerSongBac)activity.chipController)
    .payChipsToDealer(
        activity.mainSeat, chips,
        new  ChipSettleCallback(this), activity.resumed);
  }
}
