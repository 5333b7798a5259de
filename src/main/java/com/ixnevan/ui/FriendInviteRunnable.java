package com.ixnevan.ui;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the server's answer to an invite (first element of "ok").
 */
final class FriendInviteRunnable implements Runnable {
	final FriendListActivity activity;
	final JSONArray ok;

	FriendInviteRunnable(FriendListActivity activity, JSONArray ok) {
		this.activity = activity;
		this.ok = ok;
	}

	@Override
	public final void run() {
		try {
			activity.showDefaultMessage(ok.getString(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
