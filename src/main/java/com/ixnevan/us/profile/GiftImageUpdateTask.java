package com.ixnevan.us.profile;

import android.graphics.Bitmap;

final class GiftImageUpdateTask implements Runnable {
	final GiftViewHolder holder;
	final Bitmap image;

	GiftImageUpdateTask(GiftViewHolder holder, Bitmap image) {
		this.holder = holder;
		this.image = image;
	}

	@Override
	public void run() {
		holder.avatar.setImageBitmap(image);
	}
}
