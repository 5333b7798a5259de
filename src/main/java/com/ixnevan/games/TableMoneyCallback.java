/*
 * Reads the table money from the server's reply. The first element of the "ok" array is passed to
 * updateMoney, and both error callbacks do nothing.
 */
package com.ixnevan.games;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

final class TableMoneyCallback implements ResponseCallback {
    final GameActivity activity;
    TableMoneyCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JsonResponse response) throws JSONException {
        long money;
        // An empty or missing "ok" array throws a JSONException to the caller, and the money is
        // not updated.
        JSONArray data = response.getJSONArray("ok");
        money = data.getLong(0);
        // updateMoney is called directly, not posted through activity.handler as the other
        // callbacks do.
        this.activity.updateMoney(money);
    }

    @Override
    public final void onError(String msg, int code, String hint) {
    }

    @Override
    public final void onError(String msg, int code) {
    }
}
