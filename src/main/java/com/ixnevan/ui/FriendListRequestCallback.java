package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the friend list request (FRE 0): its "ok" rows are shown as the list.
 */
final class FriendListRequestCallback implements ResponseCallback {
	final FriendListActivity activity;

	FriendListRequestCallback(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		activity.uiHandler.post(new FriendArrayRunnable(activity, response.getJSONArray("ok")));
	}

	@Override
	public final void onError(String message, int code) {
		activity.showMessage(message, code);
	}

	@Override
	public final void onError(String message, int code, String detail) {
	}
}
