/*
 * Callback for message requests. A response goes straight to the activity's handleResponse on the
 * calling thread. A two-argument error is posted to the handler as an ErrorDialogTask that shows
 * the message, and the three-argument error is ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class MessageResponseListener implements ResponseCallback {
	final HomeGameActivity activity;
	
	MessageResponseListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(JsonResponse response)
			throws JSONException {
		activity.handleResponse(response);
	}
	
	@Override
	public final void onError(String message, int errorCode) {
		activity.handler.post(new ErrorDialogTask(this,message));
	}
	
	@Override
	public final void onError(String message, int messageCode, String eventName) {
	}
}
