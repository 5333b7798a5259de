package com.ixnevan.customviews;

import android.view.View;

/**
 * Moves the raise slider one chip step up.
 */
final class PlusClickListener implements View.OnClickListener {
	final VerticalSeekBarWithTips view;

	PlusClickListener(VerticalSeekBarWithTips view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.raiseSeekBar.setProgress(Math.min(view.raiseSeekBar.getMax(),
				view.raiseSeekBar.getProgress() + view.progressScale));
	}
}
