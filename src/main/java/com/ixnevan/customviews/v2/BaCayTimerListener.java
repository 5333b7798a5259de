package com.ixnevan.customviews.v2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a notification's scroll view: it takes every touch, so the user cannot drag
 * the scrolling text.
 */
final class BaCayTimerListener implements View.OnTouchListener {
	final GameNotificationText view;

	BaCayTimerListener(GameNotificationText view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
