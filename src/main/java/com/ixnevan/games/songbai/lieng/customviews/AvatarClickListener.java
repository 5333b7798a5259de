package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

/**
 * Tap on a Lieng seat's avatar: handed to the seat's pending avatar listener.
 */
final class AvatarClickListener implements View.OnClickListener {
	final LiengSeat seat;

	AvatarClickListener(LiengSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onClick(View view) {
		if (seat.pendingAvatarClick != null) {
			seat.pendingAvatarClick.onSeatSelected(seat);
		}
	}
}
