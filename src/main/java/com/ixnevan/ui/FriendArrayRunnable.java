package com.ixnevan.ui;

import com.ixnevan.games.data.FriendInfo;
import com.ixnevan.object.UserInfo;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns a friend array (one row per friend, see FriendInfo) into list rows on the UI thread.
 */
final class FriendArrayRunnable implements Runnable {
	final FriendListActivity activity;
	final ContactActivity contactActivity;
	final JSONArray rows;

	FriendArrayRunnable(FriendListActivity activity, JSONArray rows) {
		this.activity = activity;
		this.contactActivity = null;
		this.rows = rows;
	}

	FriendArrayRunnable(ContactActivity activity, JSONArray rows) {
		this.activity = null;
		this.contactActivity = activity;
		this.rows = rows;
	}

	@Override
	public final void run() {
		try {
			if (activity != null) {
				UserInfo[] friends = new UserInfo[rows.length()];
				for (int i = 0; i < friends.length; i++) {
					friends[i] = new FriendInfo(rows.getJSONArray(i));
				}
				// With no remembered filter (friend list mode), the first filter is selected.
				FriendListActivity.showFriendArray(activity, friends, activity.onlineFilter == null);
			} else {
				FriendInfo[] friends = new FriendInfo[rows.length()];
				for (int i = 0; i < friends.length; i++) {
					friends[i] = new FriendInfo(rows.getJSONArray(i));
				}
				ContactActivity.showFriends(contactActivity, friends, contactActivity.selectedFilter == null);
			}
		} catch (JSONException e) {
			AppLog.logError("FriendListActivity", e.getMessage(), e);
		}
	}
}
