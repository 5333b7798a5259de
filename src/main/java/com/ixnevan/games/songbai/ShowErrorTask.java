package com.ixnevan.games.songbai;

/**
 * Shows an error text on the UI thread.
 */
final class ShowErrorTask implements Runnable {
	final BaiToActivity activity;
	final String message;

	ShowErrorTask(BaiToActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		activity.showError(message);
	}
}
