/*
 * A one-second countdown tied to one TimedDialog. Every 100 ms tick makes the dialog's content and
 * transparent views INVISIBLE, which keeps their space, and the finish call makes both VISIBLE
 * again.
 */
package com.ixnevan.customviews;

import android.os.CountDownTimer;
import android.view.View;

import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

final class VisibilityTimer extends CountDownTimer {
	
	final TimedDialog dialog;

	VisibilityTimer(TimedDialog dialog) {
		// Hardcode 1000 ms, tick 100ms
		super(1000, 100);
		this.dialog = dialog;
	}

	/**
	 * The dialog's layout must contain both ids, or findViewById returns null here and in onTick.
	 */
	@Override
	public final void onFinish() {
		dialog.self.findViewById(
				R.id.dialogclosetop_content).setVisibility(
				View.VISIBLE);
		dialog.self.findViewById(R.id.transparent)
				.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		AppLog.logWithoutException("DialogProgress",
				"on Tick set invisible");
		dialog.self.findViewById(
				R.id.dialogclosetop_content).setVisibility(
				View.INVISIBLE);
		dialog.self.findViewById(R.id.transparent)
				.setVisibility(View.INVISIBLE);
	}

}
