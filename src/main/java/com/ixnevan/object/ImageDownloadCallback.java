package com.ixnevan.object;

import android.graphics.BitmapFactory;

import com.ixnevan.utils.DownloadCallback;

/** Stores a downloaded image in ImageLoader and hands the Bitmap to the waiting observers. */
final class ImageDownloadCallback implements DownloadCallback {
	final ImageRequest request;

	ImageDownloadCallback(ImageRequest request) {
		this.request = request;
	}

	@Override
	public final void onSuccess(byte[] bytes) {
		request.loader.cache.put(request.url, bytes);
		request.finish(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
	}

	@Override
	public final void onFailure() {
		request.finish(null);
	}
}
