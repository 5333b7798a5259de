package com.ixnevan.customviews;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the winner image of a GameAlertWin when its fade-in starts.
 */
final class AlphaAnimationListener implements Animation.AnimationListener {
	final GameAlertWin alert;

	AlphaAnimationListener(GameAlertWin alert) {
		this.alert = alert;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		alert.winner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
