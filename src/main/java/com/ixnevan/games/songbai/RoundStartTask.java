package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;

import java.util.Enumeration;

/**
 * A round of the two-card table starts: ready marks go, every seat is back in play.
 */
final class RoundStartTask implements Runnable {
	final BaiVietActivity activity;

	RoundStartTask(BaiVietActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Enumeration<SeatGeneral> seats = activity.seats.elements();
		while (seats.hasMoreElements()) {
			SeatGeneral seat = seats.nextElement();
			if (seat instanceof BaiVietSeat) {
				((BaiVietSeat) seat).setReady(false);
			}
			seat.onShow();
		}
	}
}
