/*
 * Passes every server response straight to the activity's handler and turns a three-argument
 * transport error into a lost-connection report; the two-argument error is ignored. A
 * JSONException from handling propagates to the transport caller because it is not caught here.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class BaiCaoSocketForwarder implements ResponseCallback {
    final BaiCaoActivity activity;

    BaiCaoSocketForwarder(BaiCaoActivity baicao) {
        activity = baicao;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        activity.handleServerResponse(jsonresponse);
    }

    @Override
    public final void onError(String s, int i) {
    }

    @Override
    public final void onError(String s, int i, String s1) {
        activity.onConnectionLost(s, i);
    }
}
