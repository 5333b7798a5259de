/*
 * Reply to the default table-info request, sent only when the current user is not the main player.
 * The response is posted to the activity's handler as a BetReadyTask; neither error overload does
 * anything.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

final class BetReadyCallback implements ResponseCallback {

    final XocDiaControlActionListener owner;

    BetReadyCallback(XocDiaControlActionListener xocdiacontrolactionlistener) {
        owner = xocdiacontrolactionlistener;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) {
        owner.activity.handler.post(new BetReadyTask(this, jsonresponse));
    }

    @Override
    public final void onError(String s, int i) {
    }

    @Override
    public final void onError(String s, int code, String s1) {
    }
}
