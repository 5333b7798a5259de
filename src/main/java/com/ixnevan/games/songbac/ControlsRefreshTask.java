/*
 * Puts the xoc dia action controls into state 1 on whichever thread runs it; a GameException from
 * setState is only printed.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.utils.GameException;

final class ControlsRefreshTask implements Runnable {

    final XocDiaActivity activity;

    ControlsRefreshTask(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void run() {
        try {
            ((GameActionControlsXocDia)activity.actionControls).setState(1);
            return;
        } catch (GameException e) {
            e.printStackTrace();
        }
    }
}
