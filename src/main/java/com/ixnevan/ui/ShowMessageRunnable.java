package com.ixnevan.ui;

import android.view.View;

/**
 * Replaces the loading spinner with a text message; must run on the UI thread.
 */
final class ShowMessageRunnable implements Runnable
{
	final NewGamesActivity activity;
	final String text;

	ShowMessageRunnable (NewGamesActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run ()
	{
		// The progress bar is removed rather than hidden, so it frees its layout space.
		this.activity.progressBar.setVisibility (View.GONE);
		this.activity.messageView.setText (this.text);
	}
}
