/*
 * Holds one request that could not be sent while offline and resends it when a network
 * notification reports a connection outcome, then unregisters itself so it resends at most once.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.Packet;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.utils.AppLog;

/**
 * Class for listening command.
 *
 */
final class RetryListener implements NotificationListener {

    /**
     * Copies of the arguments to sendBytesWithContext, used to rebuild the same packet.
     */
    final int commandId;
    final byte[] commandCode;
    final ResponseCallback callback;
    final byte[] payload;

    RetryListener(int commandId, byte[] commandCode, ResponseCallback callback, byte[] payload) {
        this.commandId = commandId;
        this.commandCode = commandCode;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void onNotification(String name, int event, String data) {
        AppLog.logWithoutException("Service", "receiveNotification " + commandId + " " + NotificationCenter.describeNetworkEvent(event));
        if (name.equals("NETWORK_NOTIFICATION")) {
            // -1, 5 and 6 only report progress: keep waiting for the outcome of the connect
            if (event == -1 || event == 5 || event == 6) {
                return;
            }
            // Removed before resending; NotificationCenter.dispatch steps its index back when a
            // listener drops out during the loop, so the next listener is not skipped.
            NotificationCenter.getInstance().unregister("NETWORK_NOTIFICATION", this);
            switch (event) {
            // reconnected successfully
            case 3:
            // any other outcome: hand the request back to the connection manager
            default:
                // Reached for every event other than the three progress codes, since case 3 falls
                // through to default.
                Packet packet = new Packet(
                        (byte) 0,
                        (byte) 1,
                        commandCode,
                        (byte) (commandId & 0xFF),
                        callback.hashCode(),
                        payload);
                ConnectionManager.getInstance().sendRequest(packet, callback);
            }
        }
    }
}
