package com.ixnevan.customviews;

import android.view.View;

/**
 * Moves the raise slider one chip step down.
 */
final class MinusClickListener implements View.OnClickListener {
	final VerticalSeekBarWithTips view;

	MinusClickListener(VerticalSeekBarWithTips view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.raiseSeekBar.setProgress(Math.max(0, view.raiseSeekBar.getProgress() - view.progressScale));
	}
}
