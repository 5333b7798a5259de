/*
 * Runnable that hides the loading state and shows a message dialog on the lottery screen. It skips
 * the dialog when the activity is finishing.
 */
package com.ixnevan.ui;

final class LocationDenyErrorRunnable implements Runnable {

	final LocationDenyActivity activity;
	final String message;
	final OnCompleteCallback callback;

	LocationDenyErrorRunnable(LocationDenyActivity activity, String message) {
		this.activity = activity;
		this.message = message;
		// The constructor always sets this to null, so the dialog is built with no completion
		// callback.
		this.callback = null;
	}

	@Override
	public final void run() {
		this.activity.setLoading(false);
		// Showing a dialog for a finishing activity would attach it to a window that is going
		// away.
		if (!this.activity.isFinishing()) {
			LocationDenyActivity.createMessageDialog(this.activity, this.message, this.callback).show();
		}

	}
}
