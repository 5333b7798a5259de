package com.ixnevan.games.songbai.baicao.customviews;

import com.ixnevan.customviews.game.CardFlipListener;

/**
 * Follows a card dealt face up to our own Bai Cao seat: when its face shows, the seat's hand stays
 * in view (the seat leaves the dimmed state it may have had from the last round).
 */
final class DealCallback implements CardFlipListener {
	final PlayerSeat seat;

	DealCallback(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onFlipComplete() {
		seat.setAlpha(1F);
	}
}
