package com.ixnevan.games.songbac;

/**
 * Player leave task for Song Bac game.
 *
 * <p>Marks one of the round's winning slots (the ids at index 2 of the
 * round's end) on the action controls and plays its win alert.
 */
final class PlayerLeaveTask implements Runnable {

  final XocDiaActivity activity;
  final String playerId;

  PlayerLeaveTask(XocDiaActivity activity , String playerId) {
    this.activity = activity;
    this.playerId = playerId;
  }

  @Override
  public final void run() {
    // The slot is marked first, then its win alert plays.
    activity.actionControls.removePlayerBets(playerId, activity.resumed);
    activity.resultAlert.playWinAlert(playerId);
  }
}
