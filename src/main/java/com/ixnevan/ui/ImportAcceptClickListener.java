package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Accepting the import confirmation starts importing the phone contacts.
 */
final class ImportAcceptClickListener implements DialogInterface.OnClickListener {
	final ContactActivity activity;

	ImportAcceptClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.importContacts();
	}
}
