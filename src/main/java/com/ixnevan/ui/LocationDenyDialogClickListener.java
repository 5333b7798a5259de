/*
 * Dialog button handler that dismisses the dialog, then runs the optional completion callback.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class LocationDenyDialogClickListener implements DialogInterface.OnClickListener {

	final LocationDenyActivity activity;
	final OnCompleteCallback callback;

	LocationDenyDialogClickListener(LocationDenyActivity locationDenyActivity, OnCompleteCallback callback) {
		this.activity = locationDenyActivity;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, so the callback runs with no dialog on screen.
		dialog.dismiss();
		// A null callback is allowed and just means nothing more happens.
		if (callback != null) {
			callback.onComplete();
		}

	}

}
