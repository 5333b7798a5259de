package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectListener;

/**
 * Avatar tap on a two-card table seat: the player's profile opens.
 */
final class AvatarClickListener implements SeatSelectListener {
	final BaiVietActivity activity;
	final SeatGeneral seat;

	AvatarClickListener(BaiVietActivity activity, SeatGeneral seat) {
		this.activity = activity;
		this.seat = seat;
	}

	@Override
	public final void onSeatSelected(SeatGeneral selected) {
		activity.onSeatClick(selected != null ? selected : seat);
	}
}
