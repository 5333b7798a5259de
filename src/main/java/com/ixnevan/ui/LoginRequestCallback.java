/*
 * Reply handler for the request sent when the second login tab opens: a reply with a non-null "ok"
 * is only logged, and both error forms show their message.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

final class LoginRequestCallback implements ResponseCallback {

    final LoginTabTwoListener parent;

    LoginRequestCallback(LoginTabTwoListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse) {
        if (!jsonResponse.json.isNull("ok")) {
            AppLog.logWithoutException("BaseActivityBeforeLogin", jsonResponse.toString());
        }
    }

    @Override
    public final void onError(String message, int actionCode) {
        this.parent.activity.showMessage(message);
    }

    @Override
    public final void onError(String message, int actionCode, String errorCode) {
        // The extra error code is dropped; the user sees the same message as in the two-argument
        // form.
        this.parent.activity.showMessage(message);
    }
}
