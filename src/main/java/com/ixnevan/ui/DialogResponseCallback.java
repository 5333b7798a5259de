/*
 * Response handler that shows the server's message and, when the code is 0, notifies the given
 * observer with null arguments.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import java.util.Observer;

import org.json.JSONException;

final class DialogResponseCallback implements ResponseCallback {
    final BaseActivity activity;
    final Observer observer;

    DialogResponseCallback(BaseActivity activity, Observer observer) {
        this.activity = activity;
        this.observer = observer;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse) throws JSONException {
        this.activity.showDefaultMessage(jsonResponse.getString("msg"));
        // A nonzero code, or a missing observer, ends here once the message has been shown.
        if (jsonResponse.getInt("code") != 0 || this.observer == null) {
            return;
        }
        observer.update(null, null);
    }

    @Override
    public final void onError(String message, int code) {
        // Errors clear the activity's loading state before the message is shown with the error
        // code.
        activity.setLoading(false);
        this.activity.showMessage(message, code);
    }

    @Override
    public final void onError(String message, int code, String detail) {
    }
}
