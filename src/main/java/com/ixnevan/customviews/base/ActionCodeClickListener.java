package com.ixnevan.customviews.base;

import android.view.View;

/**
 * Sends one action code (value 0) to the controls' listener while the tapped button is enabled.
 */
public final class ActionCodeClickListener implements View.OnClickListener {
	final GameActionControls controls;
	final int actionCode;

	public ActionCodeClickListener(GameActionControls controls, int actionCode) {
		this.controls = controls;
		this.actionCode = actionCode;
	}

	@Override
	public final void onClick(View v) {
		if (v.isEnabled()) {
			controls.listener.onAction(actionCode, 0L);
		}
	}
}
