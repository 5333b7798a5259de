package com.ixnevan.customviews;

import android.widget.TextView;

final class RemoveBubbleRunnable implements Runnable {
	final SeatGeneral seat;
	final TextView bubble;

	RemoveBubbleRunnable(SeatGeneral seat, TextView bubble) {
		this.seat = seat;
		this.bubble = bubble;
	}

	@Override
	public void run() {
		bubble.clearAnimation();
		seat.removeView(bubble);
	}
}
