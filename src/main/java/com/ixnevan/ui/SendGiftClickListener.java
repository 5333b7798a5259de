package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the friend list in invite mode (mode 1) to pick players.
 */
final class SendGiftClickListener implements View.OnClickListener {
	final BaseActivity activity;

	SendGiftClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	SendGiftClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(), FriendListActivity.class);
		intent.putExtra("com.ixnevan.friendlistactivity.mode", 1);
		activity.startActivity(intent);
	}
}
