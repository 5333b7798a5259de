package com.ixnevan.transport;

import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.io.InputStream;
import java.util.Map;

/**
 * Delivers the packets that ReadThread queues on outQueue, off the socket's read loop: acks
 * (type 2) go to their AckCallback through dispatchResponse, replies and pushes to
 * onPacketReceived. Between packets it drops the callbacks whose request has waited longer
 * than ConnectionManager.timeout and tells them with onError. Runs as long as its connection.
 */
final class MonitorThread extends Thread {

    private static final long SWEEP_INTERVAL = 1000L;

    final ConnectionManager manager;

    MonitorThread(ConnectionManager manager) {
        super("MonitorThread");
        this.manager = manager;
    }

    @Override
    public final void run() {
        final InputStream in = manager.inputStream;
        while (in != null && manager.inputStream == in) {
            Packet packet;
            synchronized (manager.outQueue) {
                packet = (Packet) manager.outQueue.poll();
                if (packet == null) {
                    try {
                        manager.outQueue.wait(SWEEP_INTERVAL);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            if (packet != null) {
                deliver(packet);
            }
            sweep();
        }
    }

    private void deliver(Packet packet) {
        try {
            if (packet.type == 2) {
                ListenerEntry entry;
                synchronized (manager.listeners) {
                    entry = (ListenerEntry) manager.listeners.get(packet.requestId);
                }
                if (entry != null) {
                    ConnectionManager.dispatchResponse(manager, packet, entry);
                }
            } else {
                manager.onPacketReceived(packet);
            }
        } catch (Exception e) {
            AppLog.logError("Transport", "MonitorThread: " + e.getMessage(), e);
        }
    }

    private void sweep() {
        long now = System.currentTimeMillis();
        Object[] entries;
        synchronized (manager.listeners) {
            entries = manager.listeners.entrySet().toArray();
        }
        for (int i = 0; i < entries.length; i++) {
            Map.Entry item = (Map.Entry) entries[i];
            ListenerEntry entry = (ListenerEntry) item.getValue();
            if (now - entry.time <= manager.timeout) {
                continue;
            }
            synchronized (manager.listeners) {
                if (manager.listeners.get(item.getKey()) != entry) {
                    continue;
                }
                manager.listeners.remove(item.getKey());
            }
            AppLog.logDebug("Listener", "Timeout Listener: " + item.getKey());
            if (entry.callback != null) {
                String message = manager.context != null
                        ? manager.context.getString(R.string.general_lost_connection) : "";
                try {
                    entry.callback.onError(message, -1);
                } catch (Exception e) {
                    AppLog.logError("Transport", "MonitorThread: " + e.getMessage(), e);
                }
            }
        }
    }
}
