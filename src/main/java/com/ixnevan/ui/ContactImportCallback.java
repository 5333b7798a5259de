package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

/**
 * Reply to the contact import (FRE 1): closes the "importing" progress and reloads the friend
 * list, which now holds the imported friends. An error is shown as a message.
 */
final class ContactImportCallback implements ResponseCallback {
	final FriendListActivity activity;
	final ContactActivity contactActivity;

	ContactImportCallback(FriendListActivity activity) {
		this.activity = activity;
		this.contactActivity = null;
	}

	ContactImportCallback(ContactActivity activity) {
		this.activity = null;
		this.contactActivity = activity;
	}

	private BaseActivity screen() {
		return activity != null ? activity : contactActivity;
	}

	@Override
	public final void onResponse(JsonResponse response) {
		screen().setLoading(false);
		if (activity != null) {
			activity.runOnUiThread(new ReloadFriendsTask(this));
		} else {
			contactActivity.runOnUiThread(new ReloadFriendsTask(this));
		}
	}

	@Override
	public final void onError(String message, int code) {
		screen().setLoading(false);
		screen().showMessage(message, code);
	}

	@Override
	public final void onError(String message, int code, String detail) {
		screen().setLoading(false);
	}
}
