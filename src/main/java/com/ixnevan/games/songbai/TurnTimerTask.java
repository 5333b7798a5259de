package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

/**
 * Starts a seat's turn timer on the UI thread; the last turn's seat (if another) stops its own.
 */
final class TurnTimerTask implements Runnable {
	final SeatGeneral last;
	final SeatGeneral seat;
	final int seconds;

	TurnTimerTask(SeatGeneral last, SeatGeneral seat, int seconds) {
		this.last = last;
		this.seat = seat;
		this.seconds = seconds;
	}

	@Override
	public final void run() {
		if (last != null && last != seat) {
			last.onShow();
		}
		seat.onTurnChanged(seconds);
	}
}
