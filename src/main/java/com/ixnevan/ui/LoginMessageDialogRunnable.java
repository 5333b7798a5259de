/*
 * Runnable that shows a login message dialog for the listener's activity. The dialog has a single
 * close button handled by a ConfirmLogoutListener.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.DialogBuilder;
import com.xocdia88.usdeveloper.R;

final class LoginMessageDialogRunnable implements Runnable {

	final BaseLoginListener holder;
	final String message;

	/**
	 * Keeps the holder so run can reach its activity as the dialog's context.
	 */
	LoginMessageDialogRunnable(BaseLoginListener holder, String message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	public final void run() {
		DialogBuilder builder = new DialogBuilder(this.holder.activity);
		builder.setMessage(this.message);
		// The close button hands this runnable to ConfirmLogoutListener, which decides what
		// closing does.
		builder.setNeutralButton(this.holder.activity.getString(R.string.general_close), new ConfirmLogoutListener(this));
		builder.create().show();
	}
}
