package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the contacts screen's friend list request (FRE 0): its "ok" rows are shown as the list.
 */
final class FriendListCallback implements ResponseCallback {
	final ContactActivity activity;

	FriendListCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		activity.handler2.post(new FriendArrayRunnable(activity, response.getJSONArray("ok")));
	}

	@Override
	public final void onError(String message, int code) {
		activity.showMessage(message, code);
	}

	@Override
	public final void onError(String message, int code, String detail) {
	}
}
