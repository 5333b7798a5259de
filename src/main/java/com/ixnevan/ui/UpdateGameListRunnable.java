package com.ixnevan.ui;

import android.view.View;

import com.xocdia88.usdeveloper.R;

/**
 * Appends a loaded batch of games to the list and hides the spinner.
 */
final class UpdateGameListRunnable implements Runnable
{

	final NewGamesActivity activity;
	final NewGame[] games;

	UpdateGameListRunnable (NewGamesActivity activity, NewGame[] games)
	{
		this.activity = activity;
		this.games = games;
	}

	@Override
	public void run ()
	{
		this.activity.findViewById (R.id.progressbar).setVisibility (View.GONE);
		// Games are added first so the refresh below sees the new count.
		activity.adapter.addGames(games);
		this.activity.adapter.notifyDataSetChanged ();
	}

}
