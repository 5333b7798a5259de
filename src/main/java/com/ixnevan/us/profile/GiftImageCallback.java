package com.ixnevan.us.profile;

import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

/**
 * Gets a gift image from ImageLoader once it is downloaded and shows it in its cell, on the
 * adapter's handler.
 */
final class GiftImageCallback implements Observer {
	final GiftAdapter adapter;
	final GiftViewHolder holder;

	GiftImageCallback(GiftAdapter adapter, GiftViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void update(Observable observable, Object data) {
		observable.deleteObserver(this);
		if (data instanceof Bitmap) {
			adapter.handler.post(new GiftImageUpdateTask(holder, (Bitmap) data));
		}
	}
}
