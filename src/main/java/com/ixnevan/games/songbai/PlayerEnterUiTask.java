package com.ixnevan.games.songbai;

/**
 * Ba Cay: a player joined; the buttons follow the new table.
 */
final class PlayerEnterUiTask implements Runnable {
	final BaCayActivity activity;

	PlayerEnterUiTask(BaCayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.updateButtons();
	}
}
