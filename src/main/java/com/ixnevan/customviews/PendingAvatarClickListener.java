package com.ixnevan.customviews;

import android.view.View;

/**
 * Avatar tap for a listener that was set before the avatar view existed (seat.pendingAvatarClick).
 */
final class PendingAvatarClickListener implements View.OnClickListener {
	final SeatGeneral seat;

	PendingAvatarClickListener(SeatGeneral seat) {
		this.seat = seat;
	}

	@Override
	public void onClick(View view) {
		seat.pendingAvatarClick.onSeatSelected(seat);
	}
}
