/*
 * Receives the server's reply to the profile sent by FacebookGraphCallback and reaches the
 * fragment through parentCallback. On success it signs in through FacebookRegisterRunnable with
 * the returned userid and password. Both error forms clear the loading state and show the message,
 * ignoring the code and detail.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.ui.BaseActivityBeforeLogin;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookLoginResultCallback implements ResponseCallback {
    final FacebookGraphCallback parentCallback;

    FacebookLoginResultCallback(FacebookGraphCallback
                                       outerClass) {
        this.parentCallback = outerClass;
    }

    @Override
    public final void onResponse(final JsonResponse apiResponse) throws JSONException {
        JSONObject data = apiResponse.getJSONObject("data");
        String userId = data.getString("userid");
        String password = data.getString("password");
        // Posted to the UI thread; a missing userid or password throws JSONException from the
        // lines above instead.
        parentCallback.fragment.getActivity().runOnUiThread(new FacebookRegisterRunnable(this, userId, password));
    }

    @Override
    public final void onError(final String msg, final int errorCode) {
        ((BaseActivityBeforeLogin) parentCallback.fragment.getActivity()).setLoading(false);
        ((BaseActivityBeforeLogin) parentCallback.fragment.getActivity()).showMessage(msg);
    }

    @Override
    public final void onError(final String message, final int errorCode, final String errorDetail) {
        ((BaseActivityBeforeLogin) parentCallback.fragment.getActivity()).setLoading(false);
        ((BaseActivityBeforeLogin) parentCallback.fragment.getActivity()).showMessage(message);
    }
}
