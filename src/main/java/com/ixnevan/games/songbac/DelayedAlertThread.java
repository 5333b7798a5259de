/*
 * Background thread that blocks on the shared BaseActivity channel, then posts a
 * PlayerBetAlertTask to the activity's handler.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.ui.BaseActivity;

final class DelayedAlertThread extends Thread {

    final XocDiaActivity activity;

    DelayedAlertThread(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void run() {
        // waits at most 1.4 seconds unless notified earlier
        synchronized(BaseActivity.channel) {
            try {
                BaseActivity.channel.wait(1400L);
            } catch(InterruptedException interruptedexception) { }
        }

        // Reached after a notify, a timeout or an interrupt alike, so the alert is always posted.
        activity.handler.post(new PlayerBetAlertTask(this));
    }
}
