/*
 * Moves a game alert upward while fading it out over two seconds. AlertAnimationListener then
 * posts its removal from the root layout.
 */
package com.ixnevan.games;

import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ixnevan.customviews.game.GameAlertExp;

final class AlertSlideRunnable implements Runnable {
	final GameAlertExp alert;
	final GameActivity activity;

	AlertSlideRunnable(GameActivity activity, GameAlertExp alert) {
		this.activity = activity;
		this.alert = alert;
	}

	@Override
	public final void run() {

		int currentLocation[] = new int[2];
		this.alert.getLocationOnScreen(currentLocation);

		// false lets each child animation keep its own interpolator instead of sharing the set's.
		AnimationSet set = new AnimationSet(false);

		// X stays fixed while Y ends 70 dp, converted to pixels, less than it starts; at density
		// 2.0 that is 140 px upward.
		TranslateAnimation slideAnim = new TranslateAnimation(
				currentLocation[0],
				currentLocation[0],
				currentLocation[1],
				currentLocation[1]
						- (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 70.0f,
								this.activity.getResources().getDisplayMetrics()));
		slideAnim.setDuration(2000);

		AlphaAnimation fadeAnim = new AlphaAnimation(1f, 0f);
		fadeAnim.setDuration(2000);
		// Only the fade has the listener; both animations last 2000 ms, so its end marks the end
		// of the slide as well.
		fadeAnim.setAnimationListener(new AlertAnimationListener(this));

		set.addAnimation(slideAnim);
		set.addAnimation(fadeAnim);
		this.alert.startAnimation(set);
	}
}
