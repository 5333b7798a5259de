package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.lieng.customviews.CardSelectListener;
import com.ixnevan.object.Card;

/**
 * Tap on one of our own Xi To cards: the card is opened.
 */
final class XitoOpenCardListener implements CardSelectListener {
	final XitoActivity activity;

	XitoOpenCardListener(XitoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCardSelected(Card card) {
		activity.openCard(card);
	}
}
