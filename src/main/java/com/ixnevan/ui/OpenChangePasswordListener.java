package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the change-password screen and expects a result back.
 */
final class OpenChangePasswordListener implements View.OnClickListener
{
	final PreferencesActivity activity;

	OpenChangePasswordListener (PreferencesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity.getApplicationContext(), ChangePasswordActivity.class);
		// Request code 4 is the value the activity's result handler receives.
		activity.startActivityForResult(intent, 4);
	}

}
