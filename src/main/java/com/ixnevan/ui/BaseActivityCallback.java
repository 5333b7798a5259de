package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

/**
 * Shows the support chat log of a reply in the help dialog's chat tab (BaseActivity.appendChatLog).
 * Only replies carrying a non-null "ok" are acted on.
 */
final class BaseActivityCallback implements ResponseCallback {

    final TabSwitchListener holder;

    BaseActivityCallback(TabSwitchListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(JsonResponse response) {

        // An absent or null "ok" ends the call with nothing logged or shown.
        if (!response.json.isNull("ok")) {
            AppLog.logWithoutException("BaseActivity", response.toString());

            try {
                BaseActivity.appendChatLog(holder.activity, holder.logLayout, holder.scrollView, response.json);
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
    public final void onError(String errorMessage, int calltype, String messageCode) {
        holder.activity.showDefaultMessage(errorMessage);
    }
}
