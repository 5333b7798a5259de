package com.ixnevan.customviews;

import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

/**
 * Gets a seat's avatar from ImageLoader once it is downloaded and shows it round, on the seat's
 * handler.
 */
final class AvatarImageCallback implements Observer {
	final SeatGeneral seat;

	AvatarImageCallback(SeatGeneral seat) {
		this.seat = seat;
	}

	@Override
	public void update(Observable observable, Object data) {
		observable.deleteObserver(this);
		if (data instanceof Bitmap) {
			seat.handler.post(new SetAvatarImageRunnable(seat, (Bitmap) data));
		}
	}
}
