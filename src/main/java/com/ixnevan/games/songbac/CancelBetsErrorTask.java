/*
 * Shows a CancelBetsCallback's error text on the UI thread; each failing resent bet queues its own
 * task.
 */
package com.ixnevan.games.songbac;

final class CancelBetsErrorTask implements Runnable {

    final CancelBetsCallback owner;

    final String message;

    CancelBetsErrorTask(CancelBetsCallback cancelbetscallback, String _message) {
        owner = cancelbetscallback;
        message = _message;
    }

    @Override
    public final void run() {
        owner.owner.activity.showNetworkNotification(message);
    }
}
