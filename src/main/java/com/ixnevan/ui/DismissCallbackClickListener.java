/*
 * Closes a dialog on a button click, then runs an optional completion callback.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissCallbackClickListener implements DialogInterface.OnClickListener {
	DismissCallbackClickListener(BaseActivityBeforeLogin loginActivity, OnCompleteCallback callback) {
		this.loginActivity = loginActivity;
		this.callback = callback;
	}
	
	final BaseActivityBeforeLogin loginActivity;
	final OnCompleteCallback callback;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before onComplete runs. A null callback just skips the
		// follow-up.
		dialog.dismiss();
		if (callback != null) {
			callback.onComplete();
		}
	}
}
