/*
 * Detaches the alert from the activity's root layout and hides it. AlertAnimationListener posts it
 * after the fade ends.
 */
package com.ixnevan.games;

import android.view.View;

final class AlertRemoveRunnable implements Runnable {
	final AlertAnimationListener listener;

	AlertRemoveRunnable(AlertAnimationListener alertAnim) {
		this.listener = alertAnim;
	}

	@Override
	public final void run() {
		this.listener.runner.activity.rootLayout.removeView(this.listener.runner.alert);
		this.listener.runner.alert.setVisibility(View.GONE);
	}
}
