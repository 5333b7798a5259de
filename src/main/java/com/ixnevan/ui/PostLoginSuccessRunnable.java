/*
 * Empties the input field of the SubmitInputClickListener that sent the request, reached through
 * the response listener's owner.
 */
package com.ixnevan.ui;

final class PostLoginSuccessRunnable implements Runnable {
	PostLoginSuccessRunnable(SubmitInputResponseListener submitInputResponseListener) {
		this.owner = submitInputResponseListener;
	}

	final SubmitInputResponseListener owner;

	@Override
	public final void run() {
		owner.owner.inputField.setText("");
	}
}
