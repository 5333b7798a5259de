package com.ixnevan.transport;

import com.ixnevan.utils.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the packets that sendRequest puts on sendQueue to the socket, framed as Packet
 * describes. Stops when the connection is closed (disconnect notifies the queue).
 */
final class WriteThread extends Thread {

    final ConnectionManager manager;

    WriteThread(ConnectionManager manager) {
        super("WriteThread");
        this.manager = manager;
    }

    @Override
    public final void run() {
        final OutputStream out = manager.outputStream;
        if (out == null) {
            return;
        }
        try {
            while (true) {
                Packet packet;
                synchronized (manager.sendQueue) {
                    while (manager.connected && manager.outputStream == out && manager.sendQueue.isEmpty()) {
                        manager.sendQueue.wait();
                    }
                    if (!manager.connected || manager.outputStream != out) {
                        return;
                    }
                    packet = (Packet) manager.sendQueue.remove(0);
                }
                out.write(encode(packet));
                out.flush();
                manager.lastActivity = System.currentTimeMillis();
            }
        } catch (InterruptedException e) {
            AppLog.logWithoutException("Transport", "WriteThread interrupted");
        } catch (IOException e) {
            AppLog.logWithoutException("Transport", "WriteThread: " + e.getMessage());
            if (manager.outputStream == out) {
                ConnectionManager.handleDisconnect(manager);
            }
        }
    }

    static byte[] encode(Packet packet) {
        byte[] data = packet.data == null ? new byte[0] : packet.data;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(14 + data.length);
        buffer.write(packet.type);
        buffer.write(packet.flag);
        buffer.write(packet.command, 0, 3);
        buffer.write(packet.subCommand);
        writeInt(buffer, packet.requestId);
        writeInt(buffer, data.length);
        buffer.write(data, 0, data.length);
        return buffer.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream buffer, int value) {
        buffer.write(value >>> 24);
        buffer.write(value >>> 16);
        buffer.write(value >>> 8);
        buffer.write(value);
    }
}
