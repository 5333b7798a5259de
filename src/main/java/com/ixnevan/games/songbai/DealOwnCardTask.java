package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;

import java.util.ArrayList;

/**
 * Deals one of our own cards, face up, to our seat.
 */
final class DealOwnCardTask implements Runnable {
	final BaiCaoActivity activity;
	final Card card;
	final SeatGeneral seat;
	final ArrayList<String> playerIds;

	DealOwnCardTask(BaiCaoActivity activity, Card card, SeatGeneral seat, ArrayList<String> playerIds) {
		this.activity = activity;
		this.card = card;
		this.seat = seat;
		this.playerIds = playerIds;
	}

	@Override
	public final void run() {
		if (seat instanceof LiengSeat) {
			((LiengSeat) seat).dealCard(card, activity.animating, true);
		}
	}
}
