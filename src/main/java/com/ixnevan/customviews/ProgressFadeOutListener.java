package com.ixnevan.customviews;

import android.view.animation.Animation;

/**
 * Ends a ProgressView's fade-out: the view is redrawn with its emptied pie.
 */
final class ProgressFadeOutListener implements Animation.AnimationListener {
	final ProgressView view;

	ProgressFadeOutListener(ProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.invalidate();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
