/*
 * Runnable posted by BaCaySocketListener on a connection error. Its run has no body, so posting it
 * changes nothing on screen.
 */
package com.ixnevan.games.songbai;

final class ConnectionErrorTask implements Runnable {
    final BaCaySocketListener owner;

    ConnectionErrorTask(BaCaySocketListener bacaySocketListener) {
        owner = bacaySocketListener;
    }

    @Override
    public final void run() {
    }
}
