/*
 * Shows a bet error text from ActionCallback on the UI thread, reaching the activity through the
 * callback's owning listener.
 */
package com.ixnevan.games.songbac;

final class ActionErrorTask implements Runnable {

    final ActionCallback owner;

    final String message;

    ActionErrorTask(ActionCallback actioncallback, String _message) {
        owner = actioncallback;
        message = _message;
    }

    @Override
    public final void run() {
        owner.owner.activity.showNetworkNotification(message);
    }
}
