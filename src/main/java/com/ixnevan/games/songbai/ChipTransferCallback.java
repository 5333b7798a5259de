package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Completion of a chip transfer between seats: wakes the push thread that waits for the
 * settlement animation.
 */
class ChipTransferCallback implements CompletionCallback {
	final BaiCaoActivity activity;

	ChipTransferCallback(BaiCaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
