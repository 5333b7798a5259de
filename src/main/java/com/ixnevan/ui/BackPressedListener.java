package com.ixnevan.ui;

import android.view.View;

/**
 * Routes the button to the activity's normal back handling.
 */
final class BackPressedListener implements View.OnClickListener
{

	final ResetPassActivity activity;

	BackPressedListener (ResetPassActivity resetpassactivity)
	{
		super ();
		activity = resetpassactivity;
	}

	public void onClick (View view)
	{
		activity.onBackPressed ();
	}
}
