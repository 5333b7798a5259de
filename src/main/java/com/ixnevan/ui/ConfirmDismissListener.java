package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler: closes the dialog, then sends the owner's activity back.
 */
final class ConfirmDismissListener implements DialogInterface.OnClickListener
{
	final LoginOptionsConnectionLostRunnable owner;

	ConfirmDismissListener (LoginOptionsConnectionLostRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick (DialogInterface arg0, int arg1)
	{
		// The dialog is dismissed before goToHomeScreen so it is not left attached.
		arg0.dismiss ();
		owner.activity.goToHomeScreen ();
	}

}
