/*
 * Cancel handler for the registration-success dialog; cancelling still calls doRegister, which
 * saves the credentials and logs the new account in.
 */
package com.ixnevan.customviews.cashout;

import android.content.DialogInterface;

final class RegisterCancelListener implements DialogInterface.OnCancelListener {
	final RegisterFragment owner;
	RegisterCancelListener(RegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.doRegister();
	}
}
