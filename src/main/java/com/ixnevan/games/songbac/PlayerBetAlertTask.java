package com.ixnevan.games.songbac;

import com.xocdia88.usdeveloper.R;

/**
 * Runs on the handler's thread and passes the player bet alert text, with flag true, to
 * setAlertMessage.
 */
final class PlayerBetAlertTask implements Runnable {

    final DelayedAlertThread thread;

    PlayerBetAlertTask(DelayedAlertThread delayedalertthread) {
        thread = delayedalertthread;
    }

    @Override
    public final void run() {
        thread.activity.setAlertMessage(thread.activity.getString(R.string.xocdia_alert_player_bet), true);
    }
}
