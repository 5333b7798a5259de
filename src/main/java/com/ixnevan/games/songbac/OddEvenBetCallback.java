package com.ixnevan.games.songbac;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

/**
 * Reply to the odd/even bet. Success goes to access$5600; any non-null error text is shown, even
 * an empty one.
 */
final class OddEvenBetCallback implements ResponseCallback {

    final XocDiaControlActionListener owner;

    OddEvenBetCallback(XocDiaControlActionListener xocdiacontrolactionlistener) {
        owner = xocdiacontrolactionlistener;
    }

    @Override
    public final void onSuccess(JsonResponse jsonresponse) throws JSONException {
        XocDiaActivity.access$5600(owner.activity, jsonresponse);
    }

    @Override
    public final void onError(String s, int i) {
        if(s != null && s != null)
            owner.activity.showNetworkNotification(s);
    }

    @Override
    public final void onErrorWithData(String s, int code, String s1) {
    }
}
