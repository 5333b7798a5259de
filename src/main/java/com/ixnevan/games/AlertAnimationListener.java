/*
 * Waits for the end of an alert's fade and posts the alert's removal to the activity handler, so
 * it runs as a separate message.
 */
package com.ixnevan.games;

import android.view.animation.Animation;

final class AlertAnimationListener implements Animation.AnimationListener {
	final AlertSlideRunnable runner;

	AlertAnimationListener(AlertSlideRunnable runner2) {
		this.runner = runner2;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		this.runner.activity.handler.post(new AlertRemoveRunnable(this));
	}

	@Override
	public final void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public final void onAnimationStart(Animation arg0) {
	}
}
