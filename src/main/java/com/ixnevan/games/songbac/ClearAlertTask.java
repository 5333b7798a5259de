package com.ixnevan.games.songbac;

/**
 * Calls setAlertMessage with empty text and false, the same call the odd/even branch makes.
 */
final class ClearAlertTask implements Runnable {

    final XocDiaActivity activity;

    ClearAlertTask(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void run() {
        activity.setAlertMessage("", false);
    }
}
