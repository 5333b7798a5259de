/*
 * Shows a RebetCallback's error text on the UI thread; each failing rebet entry queues its own
 * task and notification.
 */
package com.ixnevan.games.songbac;

final class RebetErrorTask implements Runnable {

    final RebetCallback owner;

    final String message;

    RebetErrorTask(RebetCallback rebetcallback, String _message) {
        owner = rebetcallback;
        message = _message;
    }

    @Override
    public final void run() {
        owner.owner.activity.showNetworkNotification(message);
    }
}
