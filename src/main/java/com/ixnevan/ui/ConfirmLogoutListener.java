package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Confirms logout: closes the dialog, then logs out through the owner's activity.
 */
final class ConfirmLogoutListener implements DialogInterface.OnClickListener
{
	final LoginMessageDialogRunnable owner;

	ConfirmLogoutListener (LoginMessageDialogRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		arg0.dismiss();
		this.owner.holder.activity.logout();

	}

}
