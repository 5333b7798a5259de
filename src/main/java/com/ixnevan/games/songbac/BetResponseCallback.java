/*
 * Handles the reply to the table-name request from action 105: shows any non-empty reply or error
 * text, then re-enables the bet button on the UI thread.
 */
package com.ixnevan.games.songbac;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

final class BetResponseCallback implements ResponseCallback {

    final XocDiaControlActionListener handler;

    BetResponseCallback(XocDiaControlActionListener xocdiacontrolactionlistener) {
        handler = xocdiacontrolactionlistener;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        // getJSONArray or getString throws JSONException when "ok" is missing or empty; that
        // leaves onResponse before the button refresh below is queued.
        String s = jsonresponse.getJSONArray("ok").getString(0);
        if(s != null && s.length() > 0)
            handler.activity.showNetworkNotification(s);
        handler.activity.runOnUiThread(new BetResponseRefreshTask(this));
    }

    @Override
    public final void onError(String s, int i) {
        if(s != null && s.length() > 0) {
            handler.activity.showNetworkNotification(s);
        }

        handler.activity.handler.post(new BetErrorRefreshTask(this));
    }

    @Override
    public final void onError(String s, int code, String s1) {
    }
}
