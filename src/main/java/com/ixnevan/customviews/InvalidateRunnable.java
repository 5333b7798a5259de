package com.ixnevan.customviews;

import android.view.View;

/**
 * The delayed redraw that ProgressView.postInvalidate posts.
 */
final class InvalidateRunnable implements Runnable {
	final View view;

	InvalidateRunnable(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
