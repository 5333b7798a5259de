/*
 * Re-enables the bet button after a BetResponseCallback error, posted through the activity's
 * handler.
 */
package com.ixnevan.games.songbac;

final class BetErrorRefreshTask implements Runnable {

    final BetResponseCallback owner;

    BetErrorRefreshTask(BetResponseCallback betresponsecallback) {
        owner = betresponsecallback;
    }

    @Override
    public final void run() {
        owner.handler.activity.actionControls.setBetButtonEnabled(true);
    }
}
