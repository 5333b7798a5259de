package com.ixnevan.ui;

import android.view.View;

/**
 * Builds a new reset dialog on each click and shows it.
 */
final class ShowResetDialogListener implements View.OnClickListener
{
	final ResetPassActivity activity;

	ShowResetDialogListener (ResetPassActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (View arg0)
	{
		activity.createHelpDialog ().show ();
	}

}
