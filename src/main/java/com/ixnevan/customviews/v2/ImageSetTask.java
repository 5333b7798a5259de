/*
 * Runnable that puts the carried bitmap into the observer's image view, keeping the current image
 * when the data is null.
 */
package com.ixnevan.customviews.v2;

import android.graphics.Bitmap;

final class ImageSetTask implements Runnable {
	final ImageLoadObserver observer;
	final Object data;

    ImageSetTask(ImageLoadObserver observer, Object data)
    {
        this.observer = observer;
		this.data = data;
    }

    @Override
    public final void run()
    {
    	// The data must be a Bitmap or null; any other type throws ClassCastException.
    	Bitmap bitmap = (Bitmap)data;
		if(bitmap != null)
			observer.imageView.setImageBitmap(bitmap);
    }
}
