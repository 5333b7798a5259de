package com.ixnevan.games.songbac;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

/**
 * Reply to a single bet from the default branch. Success goes to handleBetConfirm; errors are
 * shown on the UI thread.
 */
final class ActionCallback implements ResponseCallback {

    final XocDiaControlActionListener owner;

    ActionCallback(XocDiaControlActionListener xocdiacontrolactionlistener) {
        owner = xocdiacontrolactionlistener;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        owner.activity.handleBetConfirm(jsonresponse);
    }

    @Override
    public final void onError(String message, int i) {
        owner.activity.runOnUiThread(new ActionErrorTask(this, message));
    }


    @Override
    public final void onError(String s, int code, String s1) {
    }
}
