package com.ixnevan.ui;

/**
 * Worker thread that runs the new-games list load off the UI thread.
 */
final class LoadGamesThread extends Thread
{
	final NewGamesActivity activity;

	LoadGamesThread (NewGamesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run ()
	{
		// Runs on this worker thread, so results must be posted back before touching views.
		NewGamesActivity.loadGames (this.activity);
	}

}
