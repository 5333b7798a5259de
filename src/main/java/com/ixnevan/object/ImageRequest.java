package com.ixnevan.object;

import java.util.Observable;

/** One image download of ImageLoader and the observers waiting for it. */
final class ImageRequest extends Observable {
	final ImageLoader loader;
	final String url;

	ImageRequest(ImageLoader loader, String url) {
		this.loader = loader;
		this.url = url;
	}

	final void finish(Object image) {
		synchronized (loader.pending) {
			loader.pending.remove(url);
		}
		setChanged();
		notifyObservers(image);
	}
}
