package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Declining the import confirmation only closes it.
 */
final class ImportContactsDeclineListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;

	ImportContactsDeclineListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
