/*
 * UI-thread step of the avatar load: it casts the data the observer received to a Bitmap and puts
 * it into that avatar's ImageView.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;

final class AvatarImageSetTask implements Runnable {
	final NewPlayerAvatarObserver owner;
	final Object data;
	
	AvatarImageSetTask(NewPlayerAvatarObserver owner, Object data) {
		this.owner = owner;
		this.data = data;
	}
	
	@Override
	public final void run() {
		Bitmap bmp = (Bitmap) data;
		owner.view.setImageBitmap(bmp);
	}
}
