package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

/**
 * End of the brightening of a seat's cards: back to full alpha.
 */
final class BrightenAnimationListener implements Animation.AnimationListener {
	final LiengSeat seat;

	BrightenAnimationListener(LiengSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		seat.setCardsAlpha(1F);
	}
}
