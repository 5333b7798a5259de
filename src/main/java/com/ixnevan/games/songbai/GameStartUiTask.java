package com.ixnevan.games.songbai;

/**
 * Ba Cay round start: the ready marks are gone, the buttons follow.
 */
final class GameStartUiTask implements Runnable {
	final BaCayActivity activity;

	GameStartUiTask(BaCayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.updateButtons();
	}
}
