/*
 * Shows a fixed, hard-coded notice through showNetworkNotification rather than a string resource.
 */
package com.ixnevan.games.songbac;

final class WaitNewRoundToast implements Runnable {

    final XocDiaActivity activity;

    WaitNewRoundToast(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void run() {
        activity.showNetworkNotification("Vui lòng chờ ván mới");
    }
}
