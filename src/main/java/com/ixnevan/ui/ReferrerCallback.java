package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.utils.AppLog;

/**
 * Reply to the device-info request (UDT 0) that DbtorReceiver sends with the install referrer;
 * the reply only matters to the server, so it is logged.
 */
final class ReferrerCallback implements ResponseCallback {
    final DbtorReceiver receiver;

    ReferrerCallback(DbtorReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onResponse(JsonResponse response) {
        AppLog.logWithoutException("DbtorReceiver", "referrer sent: " + response.toString());
    }

    @Override
    public final void onError(String message, int code) {
        AppLog.logWithoutException("DbtorReceiver", "referrer not sent: " + code + " " + message);
    }

    @Override
    public final void onError(String message, int code, String detail) {
        onError(message, code);
    }
}
