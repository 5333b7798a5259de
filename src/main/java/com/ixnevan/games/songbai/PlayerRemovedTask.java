package com.ixnevan.games.songbai;

/**
 * A player left the table: an open message dialog of the round is closed.
 */
final class PlayerRemovedTask implements Runnable {
	final BaiCaoActivity activity;

	PlayerRemovedTask(BaiCaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
	}
}
