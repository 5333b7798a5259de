package com.ixnevan.games.songbai;

/**
 * Between two rounds of the two-card table: the round is over and the table is prepared again.
 */
final class NextRoundTask implements Runnable {
	final BaiVietActivity activity;

	NextRoundTask(BaiVietActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.roundActive = false;
		activity.prepareTable();
	}
}
