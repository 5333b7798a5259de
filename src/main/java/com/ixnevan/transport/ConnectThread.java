/*
 * Runs one connection attempt off the caller's thread. On success it starts the manager's reader
 * thread at maximum priority and a writer thread, storing both in the manager. On failure it
 * refreshes the server details through the DNS URL list and, if that succeeds, asks for a
 * non-forced connection again; otherwise it broadcasts NETWORK_NOTIFICATION code 2.
 */
package com.ixnevan.transport;

import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.utils.AppLog;

final class ConnectThread extends Thread {

    final ConnectionManager manager;
    final boolean reconnect;

    ConnectThread(ConnectionManager connectionmanager, boolean reconnect) {
        super();
        manager = connectionmanager;
        this.reconnect = reconnect;
    }

    @Override
    public final void run() {
        if (manager.doConnect(reconnect)) {
            AppLog.logWithoutException("Transport", " doConnect : success");
            manager.readThread = ConnectionManager.newReadThread(manager);
            manager.readThread.setPriority(10);
            manager.readThread.start();
            manager.writeThread = ConnectionManager.newWriteThread(manager);
            manager.writeThread.start();
        } else {
            // Cleared first so the openConnection call below can pass its guard.
            manager.connecting = false;
            if (ConnectionManager.requestHostFromDns(manager)) {
                AppLog.logWithoutException("Transport", " getHostFromDnsUrl : true");
                manager.openConnection(false);
            } else {
                AppLog.logWithoutException("Transport", " getHostFromDnsUrl : false");
                NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", 2, "");
            }
        }
    }
}
