package com.ixnevan.games.songbai;

import android.view.View;

/**
 * Lock button of the two-card tables: starts the round when every seat is ready.
 */
final class LockClickListener implements View.OnClickListener {
	final BaiVietActivity activity;

	LockClickListener(BaiVietActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.checkAllSeatsReady()) {
			activity.startRound();
		}
	}
}
