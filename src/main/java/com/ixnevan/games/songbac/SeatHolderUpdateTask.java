package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.utils.GameException;

/**
 * Seat holder update task for Song Bac game.
 *
 * <p>Disables the seats when the user has a bet, then sets the action
 * state: 6 for the main player, 1 for everyone else.
 */
final class SeatHolderUpdateTask implements Runnable {

  final XocDiaActivity activity;

  SeatHolderUpdateTask(XocDiaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Seats are disabled only when the user has a bet. Nothing here enables them again.
    if (activity.actionControls.getTotalPlayerAmount() > 0) {
      ((SongBacSeatHolderView) activity.seatHolderView).setSeatsEnabled(false);
    }
    // mainPlayerId must be non-null here.
    boolean isFeedController =
        activity.mainPlayerId
        .equals(activity.app.getUserInfo().name);
    try {
      // A failure is printed and the state is left unchanged.
      activity.actionControls.setState(isFeedController ? 6 : 1);
    } catch (GameException e) {
      e.printStackTrace();
    }
  }
}
