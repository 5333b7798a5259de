package com.ixnevan.games.songbai;

/**
 * A player leaves the table (or is missing from a synced seat list); the free slot shows again.
 */
final class SeatRemovedTask implements Runnable {
	final BaiToActivity activity;
	final String user;

	SeatRemovedTask(BaiToActivity activity, String user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public final void run() {
		activity.removeSeat(user);
		activity.refreshTable();
	}
}
