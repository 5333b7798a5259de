/*
 * Shows a game card as an ImageView whose background is either the card face from CardImages or
 * the hidden-back drawable, with a mark drawn as the image on top. ArrayCard fills the public
 * size, row and column fields to place the view. setCard with the hide flag starts a quarter-turn
 * flip, while the other paths notify the flip listener at once.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.ixnevan.customviews.game.animation.Rotate3dAnimation;
import com.ixnevan.object.Card;
import com.xocdia88.usdeveloper.R;

/**
* 
* CardView is a view class to display a Card.
* 
*/

public class CardView extends ImageView {

	protected Card card;
	public int size;
	public int row;
	public int column;
	CardFlipListener flipListener;
	private boolean selected;
	boolean flipping = false;

	public CardView(Context context) {
		super(context);
		setCard((Card) null);
	}

	public CardView(Context context, AttributeSet set) {
		super(context, set);
		setCard((Card) null);
	}

	public CardView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		setCard((Card) null);
	}

	/**
	 * Turns the view edge-on, 0 to 90 degrees about its center in 350 ms, and keeps the end state.
	 * Layout params must already be set, because the center comes from their width and height.
	 */
	private void startFlip() {
		flipping = true;
		float centerX = getLayoutParams().width / 2.0F;
		float centerY = getLayoutParams().height / 2.0F;
		Rotate3dAnimation rotation = new Rotate3dAnimation(0.0F, 90F, centerX,
				centerY, 310F, true);
		rotation.setDuration(350L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new CardFlipEndListener(this));
		startAnimation(rotation);
	}

	public final void setFlipListener(CardFlipListener cardFlipListener) {
		flipListener = cardFlipListener;
	}

	public final void setCard(Card card) {
		this.card = card;
		CardImages.reset();
		setBackgroundResource(CardImages.getResource(card));
	}

	/**
	 * Same as the three-argument form, with animation turned on.
	 */
	public final void setCard(Card card, boolean isHide) {
		setCard(card, isHide, true);
	}

	/**
	 * When animated with isHide, it shows the back and starts the flip. When animated without
	 * isHide, it shows the face and notifies the flip listener at once. When not animated, it
	 * shows the back and notifies at once.
	 */
	public final void setCard(Card card, boolean isHide, boolean isAnimated) {
		this.card = card;
		if (isAnimated) {
			if (isHide) {
				setBackgroundResource(R.drawable.game_card_hide_l);
				startFlip();
			} else {
				CardImages.reset();
				setBackgroundResource(CardImages.getResource(this.card));
				if (flipListener != null) {
					flipListener.onFlipComplete();
				}
			}
		} else {
			setBackgroundResource(R.drawable.game_card_hide_l);
			if (flipListener != null) {
				flipListener.onFlipComplete();
			}
		}
	}

	/**
	 * Marks are set as the image, so they sit over the card background.
	 */
	public void setMarked(boolean isMarked) {

		if (isMarked) {
			setImageResource(R.drawable.game_card_mark_large);
		} else {
			setImageResource(R.drawable.blank);
		}

	}

	public final Card getCard() {
		return card;
	}

	public final void dim() {
		// ImageView alpha runs from 0 to 255, so 100 is a little under 40 percent.
		setAlpha(100);
	}

	/**
	 * A view with no card is left as it is.
	 */
	public final void revealIfCard() {
		if (card != null)
			startFlip();
	}

	public final void restoreAlpha() {
		setAlpha(255);
	}

	public final boolean isCardSelected() {
		return selected;
	}

	public final boolean isFlipping() {
		return flipping;
	}

}
