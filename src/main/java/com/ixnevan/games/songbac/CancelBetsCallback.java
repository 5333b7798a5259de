package com.ixnevan.games.songbac;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

/**
 * One instance per resent bet from case 0, so several replies can arrive. Success goes to
 * handleBetResult; errors are shown on the UI thread.
 */
final class CancelBetsCallback implements ResponseCallback {

    final XocDiaControlActionListener owner;

    CancelBetsCallback(XocDiaControlActionListener xocdiacontrolactionlistener) {
        owner = xocdiacontrolactionlistener;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        owner.activity.handleBetResult(jsonresponse);
    }

    @Override
    public final void onError(String message, int i) {
        owner.activity.runOnUiThread(new CancelBetsErrorTask(this, message));
    }

    @Override
    public final void onError(String s, int code, String s1) {
    }
}
