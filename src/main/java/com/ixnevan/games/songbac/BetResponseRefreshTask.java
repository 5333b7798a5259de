/*
 * Re-enables the bet button on the UI thread after BetResponseCallback has handled a successful
 * reply.
 */
package com.ixnevan.games.songbac;

final class BetResponseRefreshTask implements Runnable {

    final BetResponseCallback owner;

    BetResponseRefreshTask(BetResponseCallback betresponsecallback) {
        owner = betresponsecallback;
    }

    @Override
    public final void run() {
        owner.handler.activity.actionControls.setBetButtonEnabled(true);
    }
}
