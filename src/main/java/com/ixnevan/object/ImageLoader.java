package com.ixnevan.object;

import android.content.Context;

import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.HttpHelper;

import java.util.Hashtable;
import java.util.Observer;

/**
 * Loads images by URL and keeps their bytes in memory. loadImage returns the bytes at once when
 * they are held, else starts one download per URL and later hands each waiting Observer the
 * decoded Bitmap (or null when the download fails), storing the bytes and notifying on the main thread.
 */
public class ImageLoader {
	private static ImageLoader instance;
	private static Context context;

	final Hashtable<String, byte[]> cache = new Hashtable<String, byte[]>();
	final Hashtable<String, ImageRequest> pending = new Hashtable<String, ImageRequest>();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public static void init() {
		getInstance();
	}

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/** The bytes held for url, or null. */
	public final byte[] getImageData(String url) {
		if (url == null) {
			return null;
		}
		return cache.get(url);
	}

	public final byte[] loadImage(Observer observer, String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		byte[] data = cache.get(url);
		if (data != null) {
			return data;
		}
		synchronized (pending) {
			ImageRequest request = pending.get(url);
			if (request == null) {
				request = new ImageRequest(this, url);
				pending.put(url, request);
				if (observer != null) {
					request.addObserver(observer);
				}
				String realUrl = context != null ? EncoderHelper.resolveCachedUrl(context, url) : url;
				HttpHelper.fetchBytes(realUrl, new ImageDownloadCallback(request));
			} else if (observer != null) {
				request.addObserver(observer);
			}
		}
		return null;
	}

	public final void clearCache(String url) {
		if (url != null) {
			cache.remove(url);
		}
	}

	public final void clearCache() {
		cache.clear();
	}

	/** Drops held images and the observers still waiting for downloads. */
	public final void clear() {
		cache.clear();
		synchronized (pending) {
			for (ImageRequest request : pending.values()) {
				request.deleteObservers();
			}
			pending.clear();
		}
	}

	public final void reset() {
		clear();
	}
}
