/*
 * Receives the notification list request's outcome and never touches views itself. Each outcome is
 * wrapped in a Runnable and posted to the fragment's uiHandler, which applies the UI change. A
 * success carries the response to NotificationSuccessTask. The two error overloads post
 * NotificationFailureTask and NotificationErrorTask.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class NotificationCallback implements ResponseCallback {
	final NotificationFragment owner;

	NotificationCallback(NotificationFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(final JsonResponse jsonResponse) {
		owner.uiHandler.post(new NotificationSuccessTask(NotificationCallback.this, jsonResponse));
	}

	@Override
	public void onError(String message, int code) {
		owner.uiHandler.post(new NotificationFailureTask(NotificationCallback.this));
	}

	@Override
	public void onError(String message, int code, String url) {
		owner.uiHandler.post(new NotificationErrorTask(NotificationCallback.this));
	}
}
