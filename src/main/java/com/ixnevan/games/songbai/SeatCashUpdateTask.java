package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

/**
 * A seat's new cash.
 */
final class SeatCashUpdateTask implements Runnable {
	final BaiCaoActivity activity;
	final String playerId;
	final long cash;

	SeatCashUpdateTask(BaiCaoActivity activity, String playerId, long cash) {
		this.activity = activity;
		this.playerId = playerId;
		this.cash = cash;
	}

	@Override
	public final void run() {
		SeatGeneral seat = activity.seats.get(playerId);
		if (seat != null) {
			seat.setCash(cash);
		}
	}
}
