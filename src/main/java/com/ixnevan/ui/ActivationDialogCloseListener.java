/*
 * Dialog button listener that closes the dialog it was clicked in and leaves the activity as it
 * is.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ActivationDialogCloseListener implements DialogInterface.OnClickListener {
	final HomeGameActivity activity;
	
	ActivationDialogCloseListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
