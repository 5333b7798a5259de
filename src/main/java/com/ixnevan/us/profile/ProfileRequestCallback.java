/*
 * Receives the reply to the friend request sent by ProfileRequestClickListener and shows the
 * result through the panel's baseActivity. A reply shows its first "ok" string, and an error shows
 * the given message and code.
 */
package com.ixnevan.us.profile;

import org.json.JSONException;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class ProfileRequestCallback implements ResponseCallback {
    final ProfileRequestClickListener clickListener;

    ProfileRequestCallback(ProfileRequestClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(JsonResponse response) throws JSONException {
        // Uses -1 as the code when the reply has no error_code.
        int errorCode = response.hasKey("error_code") ? response.getInt("error_code") : -1;
        String message = response.getJSONArray("ok").getString(0);
        this.clickListener.panel.baseActivity.showMessage(message, errorCode);
    }

    @Override
    public final void onError(String message, int errorCode) {
        this.clickListener.panel.baseActivity.showMessage(message, errorCode);
    }

    /**
     * This variant ignores its arguments, so errors reported this way show no message.
     */
    @Override
    public final void onError(String arg0, int arg1, String arg2) {
    }
}
