/*
 * Neutral-button handler of the registration-success dialog: it dismisses the dialog, then calls
 * doRegister to save the credentials and log in with them.
 */
package com.ixnevan.customviews.cashout;

import android.content.DialogInterface;

final class RegisterRetryListener implements DialogInterface.OnClickListener {
	final RegisterFragment owner;
	RegisterRetryListener(RegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.doRegister();
	}
}
