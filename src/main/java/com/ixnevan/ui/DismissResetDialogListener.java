package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Closes the reset dialog and does nothing else.
 */
final class DismissResetDialogListener
    implements DialogInterface.OnClickListener
{
	final ResetPassActivity activity;

	DismissResetDialogListener (ResetPassActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface arg0, int arg1)
	{
		arg0.dismiss ();
	}

}
