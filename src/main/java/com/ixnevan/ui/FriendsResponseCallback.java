package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the player list of the invite mode (GME 3): its "ok" rows are shown as the list.
 */
final class FriendsResponseCallback implements ResponseCallback {
	final FriendListActivity activity;

	FriendsResponseCallback(FriendListActivity activity) {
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
