package com.ixnevan.games.songbai;

import com.ixnevan.games.data.GameTable;

/**
 * Shows a table on the UI thread.
 */
final class ApplyTableTask implements Runnable {
	final BaiToActivity activity;
	final GameTable table;

	ApplyTableTask(BaiToActivity activity, GameTable table) {
		this.activity = activity;
		this.table = table;
	}

	@Override
	public final void run() {
		activity.onRoomUpdate(table);
	}
}
