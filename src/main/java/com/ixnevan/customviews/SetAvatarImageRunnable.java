package com.ixnevan.customviews;

import android.graphics.Bitmap;

import com.ixnevan.utils.AppHelper;

final class SetAvatarImageRunnable implements Runnable {
	final SeatGeneral seat;
	final Bitmap image;

	SetAvatarImageRunnable(SeatGeneral seat, Bitmap image) {
		this.seat = seat;
		this.image = image;
	}

	@Override
	public void run() {
		seat.avatarView.setImageBitmap(AppHelper.toCircleBitmap(image));
	}
}
