package com.ixnevan.customviews;

import android.graphics.Bitmap;

final class SetGiftImageRunnable implements Runnable {
	final SeatGeneral seat;
	final Bitmap image;

	SetGiftImageRunnable(SeatGeneral seat, Bitmap image) {
		this.seat = seat;
		this.image = image;
	}

	@Override
	public void run() {
		seat.giftView.setImageBitmap(image);
	}
}
