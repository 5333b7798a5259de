/*
 * Receives the response to the registration request from ServerUtilities.register and only logs it
 * in debug mode.
 */
package com.ixnevan.utils.notification;

import android.util.Log;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppConfig;

/**
 * The response handler for registring into GCM server.
 */
final class RegistrationCallback implements ResponseCallback {

    @Override
    public final void onResponse(JsonResponse result) {
        if (AppConfig.debugMode) {
            Log.d("ServerUtilities", "Response: " + result);
        }
    }

    /**
     * The three-argument error variant ignores its arguments.
     */
    @Override
    public final void onError(String reason, int index, String message) {

    }

    @Override
    public final void onError(String message, int errorCode) {
        if (AppConfig.debugMode) {
            Log.d("ServerUtilities", "Error: " + errorCode + ", " + message);
        }
    }
}
