package com.ixnevan.customviews.game;

import android.view.animation.Animation;

/**
 * End of the slide that closes the gap left by a removed card: the card takes the column it slid
 * into, and its layout is set there.
 */
final class CardAnimationListener implements Animation.AnimationListener {
	final ArrayCard group;
	final CardView view;

	CardAnimationListener(ArrayCard group, CardView view) {
		this.group = group;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		view.column--;
		view.setLayoutParams(group.createLayoutParams(view.size, view.column, view.row));
	}
}
