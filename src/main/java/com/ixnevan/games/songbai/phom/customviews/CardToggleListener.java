package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.games.songbai.lieng.customviews.CardSelectListener;
import com.ixnevan.object.Card;

/**
 * Card taps on our own Phom hand: each tap toggles the card's selection.
 */
final class CardToggleListener implements CardSelectListener {
	final PlayerSeat seat;

	CardToggleListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onCardSelected(Card card) {
		seat.toggle(card);
	}
}
