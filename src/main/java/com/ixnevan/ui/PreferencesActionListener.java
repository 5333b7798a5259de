package com.ixnevan.ui;

import android.view.View;

/**
 * Opens the language selection dialog.
 */
final class PreferencesActionListener implements View.OnClickListener
{

	final PreferencesActivity activity;

	PreferencesActionListener(PreferencesActivity preferencesactivity)
	{
		super();
		activity = preferencesactivity;
	}

	public void onClick(View view)
	{
		activity.showLanguageDialog();
	}
}
