package com.ixnevan.games.songbai;

/**
 * Puts a status text on the table on the UI thread.
 */
final class StatusTextTask implements Runnable {
	final BaiToActivity activity;
	final String text;

	StatusTextTask(BaiToActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {
		activity.tableInfoText.setText(text);
	}
}
