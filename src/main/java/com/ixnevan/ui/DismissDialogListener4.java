package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
final class DismissDialogListener4 implements DialogInterface.OnClickListener
{

	final PreferencesActivity activity;

	DismissDialogListener4(PreferencesActivity preferencesactivity)
	{
		super();
		activity = preferencesactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
