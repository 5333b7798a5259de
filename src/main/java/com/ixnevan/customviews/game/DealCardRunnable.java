package com.ixnevan.customviews.game;

import com.ixnevan.object.Card;

/**
 * Adds a card dealt with a delay to its GameCardShowGroup.
 */
final class DealCardRunnable implements Runnable {
	final GameCardShowGroup group;
	final Card card;
	final boolean animate;
	final CardFlipListener flipListener;

	DealCardRunnable(GameCardShowGroup group, Card card, boolean animate, CardFlipListener flipListener) {
		this.group = group;
		this.card = card;
		this.animate = animate;
		this.flipListener = flipListener;
	}

	@Override
	public final void run() {
		group.addCard(card, animate, flipListener);
	}
}
