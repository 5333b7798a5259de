package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.game.CardFlipListener;

/**
 * Follows a card dealt face up to a Lieng seat; when its face shows, the seat's shown cards are
 * back at full brightness if the seat is still in the round.
 */
final class CardShowListener implements CardFlipListener {
	final LiengSeat seat;

	CardShowListener(LiengSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onFlipComplete() {
		if (seat.isActive && seat.cardShowGroup != null) {
			seat.cardShowGroup.setAlpha(1F);
		}
	}
}
