package com.ixnevan.ui;

import com.ixnevan.us.adapter.FriendListCallback;

/**
 * The contacts screen as the adapter's callback.
 */
final class FriendCallback implements FriendListCallback {
	final ContactActivity activity;

	FriendCallback(ContactActivity activity) {
		this.activity = activity;
	}
}
