package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the player list of the invite mode (GME 3) of the friend list or the contacts screen:
 * its "ok" rows are shown as the list.
 */
final class FriendsResponseCallback implements ResponseCallback {
	final FriendListActivity activity;
	final ContactActivity contactActivity;

	FriendsResponseCallback(FriendListActivity activity) {
		this.activity = activity;
		this.contactActivity = null;
	}

	FriendsResponseCallback(ContactActivity activity) {
		this.activity = null;
		this.contactActivity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		if (activity != null) {
			activity.uiHandler.post(new FriendArrayRunnable(activity, response.getJSONArray("ok")));
		} else {
			contactActivity.handler.post(new FriendArrayRunnable(contactActivity, response.getJSONArray("ok")));
		}
	}

	@Override
	public final void onError(String message, int code) {
		(activity != null ? activity : contactActivity).showMessage(message, code);
	}

	@Override
	public final void onError(String message, int code, String detail) {
	}
}
