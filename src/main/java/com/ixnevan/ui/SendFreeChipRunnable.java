package com.ixnevan.ui;

import com.ixnevan.games.data.FriendDetail;

/**
 * Asks on the UI thread whether to send the free-chip SMS to the contact.
 */
final class SendFreeChipRunnable implements Runnable {
	final FriendListActivity activity;
	final FriendDetail friend;

	SendFreeChipRunnable(FriendListActivity activity, FriendDetail friend) {
		this.activity = activity;
		this.friend = friend;
	}

	@Override
	public final void run() {
		activity.confirmSendFreeChip(friend);
	}
}
