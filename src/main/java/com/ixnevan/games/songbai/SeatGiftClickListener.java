package com.ixnevan.games.songbai;

import android.view.View;
import android.view.ViewParent;

import com.ixnevan.customviews.SeatGeneral;

/**
 * Tap on a seat's gift icon: the shop opens to send a gift to the player of that seat.
 */
final class SeatGiftClickListener implements View.OnClickListener {
	final BaiToActivity activity;

	SeatGiftClickListener(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ViewParent parent = view.getParent();
		while (parent != null && !(parent instanceof SeatGeneral)) {
			parent = parent.getParent();
		}
		if (parent != null) {
			activity.openShop((SeatGeneral) parent);
		}
	}
}
