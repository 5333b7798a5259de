package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Declining the import confirmation only closes it.
 */
final class ImportDeclineClickListener implements DialogInterface.OnClickListener {
	final ContactActivity activity;

	ImportDeclineClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
