package com.ixnevan.transport;

import com.ixnevan.utils.AppLog;

/**
 * Started before the blocking connect in openSocket: waits on host until the attempt ends or
 * the timeout passes; if the socket is still not connected, clears it, so that a connect that
 * returns late is dropped ("Socket is timeout").
 */
final class ConnectTimeoutThread extends Thread {

    final ConnectionManager manager;

    ConnectTimeoutThread(ConnectionManager manager) {
        super("ConnectTimeoutThread");
        this.manager = manager;
    }

    @Override
    public final void run() {
        final Object lock = manager.host;
        synchronized (lock) {
            if (!manager.connected) {
                try {
                    lock.wait(manager.timeout);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (!manager.connected) {
                AppLog.logDebug("Transport", "Connect timeout: clear socket");
                ConnectionManager.clearSocket(manager);
            }
        }
    }
}
