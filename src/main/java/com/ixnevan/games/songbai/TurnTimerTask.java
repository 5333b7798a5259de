package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

/**
 * Starts a seat's turn timer on the UI thread.
 */
final class TurnTimerTask implements Runnable {
	final SeatGeneral seat;
	final int seconds;

	TurnTimerTask(SeatGeneral seat, int seconds) {
		this.seat = seat;
		this.seconds = seconds;
	}

	@Override
	public final void run() {
		seat.onTurnChanged(seconds);
	}
}
