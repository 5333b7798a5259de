package com.ixnevan.games.songbai;

/**
 * After the room data: the table is laid out again (free slots, table info).
 */
final class TableLayoutTask implements Runnable {
	final BaiVietActivity activity;

	TableLayoutTask(BaiVietActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.prepareTable();
		activity.refreshTable();
	}
}
