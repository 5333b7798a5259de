/*
 * Bound to command 9 with the table id, which action 15 sends only while more than five seconds
 * remain.
 */
package com.ixnevan.games.songbac;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

/**
 * Reply to the reset request. Success goes to handleUpdateBalance; an error shows only non-empty
 * text.
 */
final class ChipBetCallback implements ResponseCallback {

    final XocDiaControlActionListener owner;

    ChipBetCallback(XocDiaControlActionListener xocdiacontrolactionlistener) {
        owner = xocdiacontrolactionlistener;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        owner.activity.handleUpdateBalance(jsonresponse);
    }

    @Override
    public final void onError(String s, int i) {
        // No runOnUiThread hop is made here, unlike the error paths of ActionCallback,
        // CancelBetsCallback and RebetCallback.
        if(s != null && s.length() > 0)
            owner.activity.showNetworkNotification(s);
    }

    @Override
    public final void onError(String s, int code, String s1) {
    }
}
