package com.ixnevan.transport;

import com.ixnevan.response.JsonResponse;

/**
 * Reply to one ack: reports the round-trip time to the screen shown (onCheckSignal).
 */
final class AckCallback implements ResponseCallback {

    final ConnectionManager manager;
    private final long sentAt;

    AckCallback(ConnectionManager manager) {
        this.manager = manager;
        this.sentAt = System.currentTimeMillis();
    }

    @Override
    public final void onResponse(JsonResponse response) {
        long ping = System.currentTimeMillis() - sentAt;
        if (manager.activity != null) {
            manager.activity.onCheckSignal(ping);
        }
    }

    @Override
    public final void onError(String message, int code) {
    }

    @Override
    public final void onError(String message, int code, String idVanChoi) {
    }
}
