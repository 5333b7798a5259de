package com.ixnevan.games.songbai;

/**
 * Not every seat is ready: the table says it waits for players.
 */
final class WaitingPlayersTask implements Runnable {
	final BaiVietActivity activity;

	WaitingPlayersTask(BaiVietActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showStatus("...", activity.statusTimeout);
	}
}
