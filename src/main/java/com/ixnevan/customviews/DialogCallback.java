package com.ixnevan.customviews;

import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

/**
 * Gets a seat's gift image from ImageLoader once it is downloaded and shows it, on the seat's
 * handler.
 */
final class DialogCallback implements Observer {
	final SeatGeneral seat;

	DialogCallback(SeatGeneral seat) {
		this.seat = seat;
	}

	@Override
	public void update(Observable observable, Object data) {
		observable.deleteObserver(this);
		if (data instanceof Bitmap) {
			seat.handler.post(new SetGiftImageRunnable(seat, (Bitmap) data));
		}
	}
}
