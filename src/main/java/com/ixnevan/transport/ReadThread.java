package com.ixnevan.transport;

import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.utils.AppLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the framed packets of one connection (see Packet for the layout) and queues them on
 * outQueue for MonitorThread, which delivers them. Announces the open connection with
 * NETWORK_NOTIFICATION 5 first. A read failure is a lost connection: handleDisconnect.
 */
final class ReadThread extends Thread {

    private static final int HEADER_SIZE = 14;

    /**
     * The stream being read: a stream has one reader. Two connect attempts that overlap (a retry and the user's
     * reconnect) each start a reader, and both take the latest stream.
     */
    private static InputStream reading;

    final ConnectionManager manager;

    ReadThread(ConnectionManager manager) {
        super("ReadThread");
        this.manager = manager;
    }

    @Override
    public final void run() {
        final InputStream in = manager.inputStream;
        synchronized (ReadThread.class) {
            if (in == null || in == reading) {
                return;
            }
            reading = in;
        }
        manager.lastReceived = System.currentTimeMillis();
        ConnectionManager.startMonitorThread(manager);
        NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", 5, "");
        try {
            while (manager.connected && manager.inputStream == in) {
                byte[] header = ConnectionManager.readFully(in, HEADER_SIZE);
                byte type = header[0];
                byte flag = header[1];
                byte[] command = new byte[]{header[2], header[3], header[4]};
                byte subCommand = header[5];
                int requestId = readInt(header, 6);
                int length = readInt(header, 10);
                if (length < 0) {
                    throw new IOException("Bad packet length " + length);
                }
                byte[] data = ConnectionManager.readFully(in, length);
                manager.lastReceived = System.currentTimeMillis();
                Packet packet = new Packet(type, flag, command, subCommand, requestId, data);
                synchronized (manager.outQueue) {
                    manager.outQueue.add(packet);
                    manager.outQueue.notifyAll();
                }
            }
        } catch (IOException e) {
            AppLog.logWithoutException("Transport", "ReadThread: " + e.getMessage());
            if (manager.inputStream == in) {
                ConnectionManager.handleDisconnect(manager);
            }
        }
    }

    private static int readInt(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFF) << 24) | ((buffer[offset + 1] & 0xFF) << 16)
                | ((buffer[offset + 2] & 0xFF) << 8) | (buffer[offset + 3] & 0xFF);
    }
}
