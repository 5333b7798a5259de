package com.ixnevan.ui;

import android.view.View;

/**
 * Builds a new preferences dialog on each click and shows it.
 */
final class ShowPreferencesDialogListener implements View.OnClickListener
{
	final PreferencesActivity activity;

	ShowPreferencesDialogListener (PreferencesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.createPreferencesDialog ().show ();
	}
}
