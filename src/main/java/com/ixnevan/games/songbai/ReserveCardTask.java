package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;

/**
 * Deals one face-down card to a seat.
 */
final class ReserveCardTask implements Runnable {
	final LiengSeat seat;

	ReserveCardTask(LiengSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void run() {
		seat.reserveCard();
	}
}
