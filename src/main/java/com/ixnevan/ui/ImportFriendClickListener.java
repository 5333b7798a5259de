package com.ixnevan.ui;

import android.view.View;

/**
 * The import button asks whether to import the phone contacts.
 */
final class ImportFriendClickListener implements View.OnClickListener {
	final FriendListActivity activity;
	final ContactActivity contactActivity;

	ImportFriendClickListener(FriendListActivity activity) {
		this.activity = activity;
		this.contactActivity = null;
	}

	ImportFriendClickListener(ContactActivity activity) {
		this.activity = null;
		this.contactActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity != null) {
			FriendListActivity.createImportConfirmDialog(activity).show();
		} else {
			ContactActivity.createImportDialog(contactActivity).show();
		}
	}
}
