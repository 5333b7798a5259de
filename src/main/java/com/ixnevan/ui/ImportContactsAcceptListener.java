package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Accepting the import confirmation starts importing the phone contacts.
 */
final class ImportContactsAcceptListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;

	ImportContactsAcceptListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.importContacts();
	}
}
