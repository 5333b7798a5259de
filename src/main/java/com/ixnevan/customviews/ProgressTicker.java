package com.ixnevan.customviews;

/**
 * Drives a ProgressView's countdown: each scheduled run advances the view by one tick and redraws
 * it; tick() schedules the next run while the count is going.
 */
final class ProgressTicker implements Runnable {
	final ProgressView view;

	ProgressTicker(ProgressView view) {
		this.view = view;
	}

	final void schedule(long delayMillis) {
		view.removeCallbacks(this);
		view.postDelayed(this, delayMillis);
	}

	@Override
	public void run() {
		view.tick();
		view.invalidate();
	}
}
