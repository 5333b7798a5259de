package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
final class PreferencesCancelListener implements DialogInterface.OnClickListener
{

	final PreferencesActivity activity;

	PreferencesCancelListener(PreferencesActivity preferencesactivity)
	{
		super();
		activity = preferencesactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
