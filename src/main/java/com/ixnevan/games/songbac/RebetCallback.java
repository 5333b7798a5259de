package com.ixnevan.games.songbac;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

/**
 * One instance per rebet entry from case 1. Success goes to handleBetResult; errors are shown
 * on the UI thread.
 */
final class RebetCallback implements ResponseCallback {

    final XocDiaControlActionListener owner;

    RebetCallback(XocDiaControlActionListener xocdiacontrolactionlistener) {
         owner = xocdiacontrolactionlistener;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        owner.activity.handleBetResult(jsonresponse);
    }

    @Override
    public final void onError(String message, int i) {
        owner.activity.runOnUiThread(new RebetErrorTask(this, message));
    }

    @Override
    public final void onError(String s, int code, String s1) {
    }
}
