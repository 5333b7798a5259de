package com.ixnevan.transport;

import com.ixnevan.utils.AppLog;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps one connection alive: sends an ack (PNG) every few seconds; its reply reports the
 * round-trip time (AckCallback). When nothing at all has been received for longer than the
 * request timeout the link is dead: the socket is closed, so ReadThread handles the disconnect.
 */
final class HeartbeatThread extends Thread {

    private static final long INTERVAL = 10000L;

    final ConnectionManager manager;

    HeartbeatThread(ConnectionManager manager) {
        super("HeartbeatThread");
        this.manager = manager;
    }

    @Override
    public final void run() {
        final OutputStream out = manager.outputStream;
        while (out != null && manager.connected && manager.outputStream == out) {
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
            if (!manager.connected || manager.outputStream != out) {
                return;
            }
            if (manager.lastReceived > 0
                    && System.currentTimeMillis() - manager.lastReceived > manager.timeout + INTERVAL) {
                AppLog.logWithoutException("Transport", "Heartbeat: nothing received, closing");
                try {
                    out.close();
                } catch (IOException e) {
                    AppLog.logWithoutException("Transport", "Heartbeat: " + e.getMessage());
                }
                return;
            }
            manager.sendAck();
        }
    }
}
