package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

/**
 * Forwards a server reply to the activity's handleActionResult. Only replies carrying a non-null
 * "ok" are acted on.
 */
final class BaseActivityCallback implements ResponseCallback {

    final ApplicationHolder holder;

    BaseActivityCallback(ApplicationHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(JsonResponse response) {

        // An absent or null "ok" ends the call with nothing logged or shown.
        if (!response.json.isNull("ok")) {
            AppLog.logWithoutException("BaseActivity", response.toString());

            try {
                holder.activity.handleActionResult(holder.action, holder.target, response.json);
            } catch (JSONException e) {
                // A malformed result is only printed; the user sees no message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(String errorMessage, int calltype) {
        // Both error paths show the raw message, and the call type is ignored.
        holder.activity.showDefaultMessage(errorMessage);
    }

    @Override
    public final void onErrorWithCode(String errorMessage, int calltype, String messageCode) {
        holder.activity.showDefaultMessage(errorMessage);
    }
}
