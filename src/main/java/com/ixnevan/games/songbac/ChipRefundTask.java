package com.ixnevan.games.songbac;

import android.graphics.Rect;
import com.ixnevan.customviews.base.CompletionCallback;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;

import java.util.ArrayList;

/**
 * Chip refund task for XocDia Song Bac game.
 *
 * <p>Scatters the chips of each listed slot for the main seat; only the
 * last slot gets a completion callback.
 */
final class ChipRefundTask implements Runnable {

  final XocDiaActivity activity;
  final ArrayList chips;

  ChipRefundTask(XocDiaActivity activity, ArrayList chips) {
    this.activity = activity;
    this.chips = chips;
  }

  @Override
  public final void run() {
    // Elements are slot names, used as keys into slotRects and slotBets.
    for (int i = 0; i < chips.size(); i++) {
      // Only the last slot gets a callback. An empty list scatters nothing and calls nothing.
      final CompletionCallback callback =
         (i == chips.size() - 1)
         ? new ChipRefundCallback(this) : null;
      ((GameChipControllerSongBac)activity.chipController)
      .scatterChipsForSlot(activity.mainSeat,
          (Rect) activity.slotRects.get(chips.get(i)),
          (String)chips.get(i),
          (Integer) activity.slotBets.get(chips.get(i)), callback, activity.resumed);
    }
  }
}
