/*
 * Shows a server error message on the UI thread after MessageResponseListener reports a failure.
 * It first stops the loading indicator and the pull-to-refresh spinner, then builds a dialog with
 * one close button.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.DialogBuilder;
import com.xocdia88.usdeveloper.R;

final class ErrorDialogTask implements Runnable {
	final MessageResponseListener owner;
	final String message;
	
	ErrorDialogTask(MessageResponseListener owner, String message) {
		this.owner = owner;
		this.message = message;
	}
	
	@Override
	public final void run() {
		owner.activity.setLoading(false);
		owner.activity.swipeRefresh.setRefreshing(false);
		// No dialog is built while the activity is finishing, because showing a dialog for a
		// window that is going away can fail.
		if (!owner.activity.isFinishing()) {
			DialogBuilder builder = new DialogBuilder(owner.activity);
			builder.setMessage(message);
			builder.setNeutralButton(owner.activity.getString(R.string.general_close), new ErrorDialogDismissListener(this));
			builder.create().show();
		}
	}
}
