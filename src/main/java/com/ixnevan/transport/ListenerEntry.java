package com.ixnevan.transport;

/**
 * A callback waiting for the reply to one request, with the time the request was queued.
 * MonitorThread drops entries older than ConnectionManager.timeout.
 */
final class ListenerEntry {

    final ResponseCallback callback;
    final long time;

    ListenerEntry(ResponseCallback callback, long time) {
        this.callback = callback;
        this.time = time;
    }
}
