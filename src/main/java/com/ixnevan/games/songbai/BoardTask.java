package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;

/**
 * Shows the board cards of a Poker table on the UI thread.
 */
final class BoardTask implements Runnable {
	final PokerActivity activity;
	final Card[] cards;

	BoardTask(PokerActivity activity, Card[] cards) {
		this.activity = activity;
		this.cards = cards;
	}

	@Override
	public final void run() {
		activity.showBoard(cards);
	}
}
