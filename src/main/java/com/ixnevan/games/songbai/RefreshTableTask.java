package com.ixnevan.games.songbai;

/**
 * Redraws the free slots and the table info on the UI thread.
 */
final class RefreshTableTask implements Runnable {
	final BaiToActivity activity;

	RefreshTableTask(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshTable();
	}
}
