/*
 * Bound to command 3 with side ODD or EVEN from actions 13 and 12; success goes through the static
 * handleBetResponse with the activity passed in.
 */
package com.ixnevan.games.songbac;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

/**
 * Reply to the odd/even bet. Success goes to handleBetResponse; a non-empty error text is shown.
 */
final class OddEvenBetCallback implements ResponseCallback {

    final XocDiaControlActionListener owner;

    OddEvenBetCallback(XocDiaControlActionListener xocdiacontrolactionlistener) {
        owner = xocdiacontrolactionlistener;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        XocDiaActivity.handleBetResponse(owner.activity, jsonresponse);
    }

    @Override
    public final void onError(String s, int i) {
        // Null or empty text is skipped; on this path roundRunning, set true before the request,
        // is left as it is.
        if(s != null && s.length() > 0)
            owner.activity.showNetworkNotification(s);
    }

    @Override
    public final void onError(String s, int code, String s1) {
    }
}
