package com.ixnevan.ui;

import com.ixnevan.us.adapter.FriendListCallback;

/**
 * The friend list screen as the adapter's callback.
 */
final class FriendSelectionListener implements FriendListCallback {
	final FriendListActivity activity;

	FriendSelectionListener(FriendListActivity activity) {
		this.activity = activity;
	}
}
