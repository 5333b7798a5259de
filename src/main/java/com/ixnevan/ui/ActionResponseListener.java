/*
 * Callback for an action request on the home screen. On success it clears the loading state,
 * passes the response to the activity and re-enables actionButton through the handler. On the
 * two-argument error it shows the message and re-enables the button the same way, while the
 * three-argument error does nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class ActionResponseListener implements ResponseCallback {
	final HomeGameActivity activity;
	
	ActionResponseListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(JsonResponse response) {
		activity.setLoading(false);
		activity.processResponse(response);
		activity.handler.post(new EnableButtonTask(this));
	}
	
	@Override
	public final void onError(String message, int errorCode) {
		activity.showMessage(message, errorCode);
		activity.handler.post(new EnableButtonRetryTask(this));
	}
	
	@Override
	public final void onError(String message, int messageCode, String eventName) {
	}
}
