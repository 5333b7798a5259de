package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the account info screen with no result expected.
 */
final class OpenAccountInfoListener implements View.OnClickListener
{
	final PreferencesActivity activity;

	OpenAccountInfoListener (PreferencesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (View arg0)
	{
		Intent intent = new Intent (activity.getApplicationContext (), AccountInfoActivity.class);
		activity.startActivity (intent);
	}

}
