package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Declining the free-chip SMS only closes the question.
 */
final class SendFreeChipDeclineListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;

	SendFreeChipDeclineListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
