package com.ixnevan.object;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.ixnevan.utils.DownloadCallback;

/**
 * Stores a downloaded image in ImageLoader and hands the Bitmap to the waiting observers, both in one
 * step on the main thread: a caller there that finds no bytes (getImageData) and then asks loadImage
 * with an observer is always notified, as the download can't land between its two calls.
 */
final class ImageDownloadCallback implements DownloadCallback {
	final ImageRequest request;

	ImageDownloadCallback(ImageRequest request) {
		this.request = request;
	}

	@Override
	public final void onSuccess(final byte[] bytes) {
		final Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		new Handler(Looper.getMainLooper()).post(() -> {
			request.loader.cache.put(request.url, bytes);
			request.finish(image);
		});
	}

	@Override
	public final void onFailure() {
		new Handler(Looper.getMainLooper()).post(() -> request.finish(null));
	}
}
