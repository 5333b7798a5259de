package com.ixnevan.customviews;

import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Removes a chat bubble from its seat once the bubble's exit animation has run.
 */
final class BubbleRemoveListener implements Animation.AnimationListener {
	final SeatGeneral seat;
	final TextView bubble;

	BubbleRemoveListener(SeatGeneral seat, TextView bubble) {
		this.seat = seat;
		this.bubble = bubble;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posted: a view must not be removed from inside its own animation callback.
		seat.post(new RemoveBubbleRunnable(seat, bubble));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
