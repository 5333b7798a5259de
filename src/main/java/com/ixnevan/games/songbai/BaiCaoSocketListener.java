/*
 * Reads the first string of the response's "ok" array as the new dealer id and hands it to a
 * DealerChangeUpdateTask on the UI thread, because seat views are changed there. A lost connection
 * is reported only while the activity's pendingMessage is empty.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class BaiCaoSocketListener implements ResponseCallback {
    final BaiCaoActivity activity;

    BaiCaoSocketListener(BaiCaoActivity baicao) {
        activity = baicao;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        // Needs an "ok" array with at least one element, or getJSONArray or getString throws
        // JSONException to the caller.
        String dealerId = jsonresponse.getJSONArray("ok").getString(0);
        activity.runOnUiThread(new DealerChangeUpdateTask(this, dealerId));
    }

    @Override
    public final void onError(String s, int i) {
    }

    @Override
    public final void onError(String s, int i, String s1) {
        if (!activity.pendingMessage.equals(""))
            ;
        else
            activity.onConnectionLost(s, i);
    }
}
