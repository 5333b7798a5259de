package com.ixnevan.ui;

/**
 * Reloads the home screen's lists on the UI thread (a restored session is reported on the network
 * thread, and the reload touches the list's views).
 */
final class HomeReloadTask implements Runnable {
	final HomeGameActivity activity;

	HomeReloadTask(HomeGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadGameList();
	}
}
