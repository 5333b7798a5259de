package com.ixnevan.customviews;

import android.view.View;

/**
 * A tap on a seat's avatar hands that seat to the listener.
 */
final class AvatarClickListener implements View.OnClickListener {
	final SeatGeneral seat;
	final SeatSelectListener listener;

	AvatarClickListener(SeatGeneral seat, SeatSelectListener listener) {
		this.seat = seat;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		listener.onSeatSelected(seat);
	}
}
