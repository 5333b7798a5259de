/*
 * Click handler that raises the controller's seek bar progress by a fixed 30 units.
 */
package com.ixnevan.customviews;

import android.view.View;

final class PlusStepClickListener implements View.OnClickListener {
	final RaiseBarController controller;

	PlusStepClickListener(RaiseBarController presetMultiplierController) {
		controller = presetMultiplierController;
	}

	@Override
	public final void onClick(View view) {
		long currentProgress = controller.seekBar.getProgress();
		// Thirty is the unit the preset listener multiplies by. SeekBar.setProgress clamps any
		// value above the bar's max.
		currentProgress += 30;
		controller.seekBar.setProgress((int) currentProgress);
	}
}
