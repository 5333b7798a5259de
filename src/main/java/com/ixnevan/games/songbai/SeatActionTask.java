package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

/**
 * Shows what a player did in the Lieng round: the action text over the seat, its bet on the table
 * and its cash.
 */
final class SeatActionTask implements Runnable {
	final BaiToActivity activity;
	final String playerId;
	final String text;
	final long bet;
	final long cash;

	SeatActionTask(BaiToActivity activity, String playerId, String text, long bet, long cash) {
		this.activity = activity;
		this.playerId = playerId;
		this.text = text;
		this.bet = bet;
		this.cash = cash;
	}

	@Override
	public final void run() {
		SeatGeneral seat = activity.seats.get(playerId);
		if (seat == null) {
			return;
		}
		seat.setCash(cash);
		if (text != null && text.length() > 0) {
			seat.showChatBubble(text);
		}
		if (activity.chipController != null) {
			activity.chipController.updateChips(bet, seat);
		}
		activity.showPot("", 0);
	}
}
