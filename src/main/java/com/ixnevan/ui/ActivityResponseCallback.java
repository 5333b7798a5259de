/*
 * Forwards transport results to a BaseActivity: a two-argument error becomes a message shown with
 * a null action, a response goes to handleResponse, and the three-argument error is dropped.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class ActivityResponseCallback implements ResponseCallback {
    final BaseActivity activity;

    ActivityResponseCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String message, int i) {
        activity.showMessageWithAction(message, i, null);
    }

    @Override
    public final void onResponse(JsonResponse response) throws JSONException {
        // A JSONException thrown by the activity's handler propagates to whoever called
        // onResponse.
        activity.handleResponse(response);
    }

    @Override
    public final void onError(String s, int i, String s1) {
    }
}
