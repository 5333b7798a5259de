package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

/**
 * End of the dimming of a folded seat's cards: the cards stay at alpha 0.3.
 */
final class DimAnimationListener implements Animation.AnimationListener {
	final LiengSeat seat;

	DimAnimationListener(LiengSeat seat) {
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
		seat.setCardsAlpha(0.3F);
	}
}
