package com.ixnevan.customviews.v2;

import android.view.animation.Animation;

/**
 * When a notification text has scrolled its last round, it leaves its panel and the panel hides.
 */
final class MarqueeAnimationListener implements Animation.AnimationListener {
	final GameNotificationText view;

	MarqueeAnimationListener(GameNotificationText view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posted: a view must not leave its parent from inside its own animation callback.
		view.post(new HideNotificationTask(view));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
