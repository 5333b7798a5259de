/*
 * Runs the given completion callback when a dialog is cancelled. Unlike
 * DismissCallbackClickListener, the callback is not null-checked here, so it must be set.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissCallbackCancelListener implements DialogInterface.OnCancelListener {
	DismissCallbackCancelListener(BaseActivityBeforeLogin loginActivity, OnCompleteCallback callback) {
		this.loginActivity = loginActivity;
		this.callback = callback;
	}
	
	final BaseActivityBeforeLogin loginActivity;
	final OnCompleteCallback callback;
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		callback.onComplete();
	}
	
}
