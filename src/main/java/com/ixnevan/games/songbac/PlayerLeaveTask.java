package com.ixnevan.games.songbac;

/**
 * Player leave task for Song Bac game.
 *
 * <p>Removes the player's bets from the action controls and the player
 * from the result alert.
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
    // The player's bets are removed first, then the player's alert entry.
    activity.actionControls.removePlayerBets(playerId, activity.resumed);
    activity.resultAlert.playWinAlert(playerId);
  }
}
