/*
 * Click handler that closes the raise dialog. It then passes two values to the controller's
 * listener: the amount the controller maps from its seek bar's current progress, and whether the
 * all-in toggle is checked.
 */
package com.ixnevan.customviews;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final RaiseBarController controller;
	final RaiseDialog dialog;

	ConfirmClickListener(RaiseBarController presetMultiplierController,
			RaiseDialog buyCashDialog) {
		controller = presetMultiplierController;
		dialog = buyCashDialog;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is dismissed before the listener runs.
		dialog.dismiss();
		controller.listener.confirm(controller.amountForProgress(controller.seekBar
				.getProgress()), controller.allInButton.isChecked());
	}
}
