package com.ixnevan.ui;

import com.ixnevan.us.adapter.FriendListCallback;

/**
 * The contacts or friends screen as the adapter's callback.
 */
final class FriendCallback implements FriendListCallback {
	final BaseActivity activity;

	FriendCallback(BaseActivity activity) {
		this.activity = activity;
	}
}
