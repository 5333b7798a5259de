/*
 * Takes a server reply and stores the first number of its "ok" array as the user's cash balance;
 * both error callbacks do nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class BalanceCallback implements ResponseCallback {

    final BaseActivity activity;

    BalanceCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JsonResponse response) throws JSONException {
        // getJSONArray throws if "ok" is absent or not an array, and the exception leaves through
        // onResponse, so cash stays unchanged.
        final JSONArray data = response.getJSONArray("ok");

        // With no app object the value is dropped rather than stored.
        if (this.activity.app != null) {
            this.activity.app.getUserInfo().cash = data.getLong(0);
        }
    }

    @Override
    public final void onError(String errorMessage, int calltype) { }

    @Override
    public final void onError(String errorMessage, int calltype, String messageCode) { }
}
