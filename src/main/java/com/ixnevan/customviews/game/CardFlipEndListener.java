package com.ixnevan.customviews.game;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.ixnevan.customviews.game.animation.Rotate3dAnimation;

/**
 * Second half of the card flip: when the back has turned edge-on (90 degrees), the face is put in
 * its place and turned back to the front; the flip listener is told once that ends.
 */
final class CardFlipEndListener implements Animation.AnimationListener {
	final CardView view;
	private boolean secondHalf = false;

	CardFlipEndListener(CardView view) {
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
		if (secondHalf) {
			view.flipping = false;
			if (view.flipListener != null) {
				view.flipListener.onFlipComplete();
			}
			return;
		}
		secondHalf = true;
		CardImages.reset();
		view.setBackgroundResource(CardImages.getResource(view.card));
		float centerX = view.getLayoutParams().width / 2.0F;
		float centerY = view.getLayoutParams().height / 2.0F;
		Rotate3dAnimation rotation = new Rotate3dAnimation(-90F, 0.0F, centerX, centerY, 310F, false);
		rotation.setDuration(350L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		rotation.setAnimationListener(this);
		view.startAnimation(rotation);
	}
}
