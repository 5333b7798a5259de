package com.ixnevan.games.songbai;

/**
 * Removes a status text from the table when its time is up, unless another text replaced it.
 */
final class ClearStatusTask implements Runnable {
	final BaiToActivity activity;
	final String text;

	ClearStatusTask(BaiToActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {
		if (activity.tableInfoText != null && text.equals(activity.tableInfoText.getText().toString())) {
			activity.tableInfoText.setText("");
		}
	}
}
