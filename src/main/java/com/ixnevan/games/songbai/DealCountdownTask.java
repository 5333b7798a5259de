package com.ixnevan.games.songbai;

/**
 * Ba Cay deal: the countdown of the given seconds runs while players may still act, and the
 * buttons follow.
 */
final class DealCountdownTask implements Runnable {
	final BaCayActivity activity;
	final long seconds;

	DealCountdownTask(BaCayActivity activity, long seconds) {
		this.activity = activity;
		this.seconds = seconds;
	}

	@Override
	public final void run() {
		activity.startCountDown("", seconds);
		activity.actionAllowed = seconds > 0;
		activity.updateButtons();
	}
}
