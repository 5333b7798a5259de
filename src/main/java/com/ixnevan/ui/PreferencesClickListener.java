package com.ixnevan.ui;

import android.view.View;

/**
 * Back button handler for the preferences screen.
 */
final class PreferencesClickListener implements View.OnClickListener
{
	final PreferencesActivity activity;

	PreferencesClickListener (PreferencesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (View arg0)
	{
		activity.createHelpDialog ().show ();
	}

}
