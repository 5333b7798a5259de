package com.ixnevan.customviews;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a seat's win alert when its fade-out ends.
 */
final class WinAlertHideListener implements Animation.AnimationListener {
	final SeatGeneral seat;

	WinAlertHideListener(SeatGeneral seat) {
		this.seat = seat;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		seat.winAlertView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
