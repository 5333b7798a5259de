package com.ixnevan.games.songbai;

/**
 * A message pushed to the Chuong table, shown as the table status.
 */
final class PushMessageTask implements Runnable {
	final ChuongActivity activity;
	final String message;

	PushMessageTask(ChuongActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		activity.showStatus(message, activity.statusTimeout);
	}
}
