package com.ixnevan.games.songbai;

/**
 * A player left a two-card table: the seat goes and the free slot shows again.
 */
final class BaiVietPlayerRemovedTask implements Runnable {
	final BaiVietActivity activity;
	final String name;
	final int reason;

	BaiVietPlayerRemovedTask(BaiVietActivity activity, String name, int reason) {
		this.activity = activity;
		this.name = name;
		this.reason = reason;
	}

	@Override
	public final void run() {
		activity.removeSeat(name);
		activity.refreshTable();
	}
}
