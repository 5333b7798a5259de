/*
 * Shows an avatar bitmap in an ImageView as a circle, using the bundled default avatar when the
 * loaded image is null.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

final class SetAvatarImageRunnable implements Runnable {
	SetAvatarImageRunnable(AvatarImageObserver avatarImageObserver, Object data) {
		this.image = data;
		this.owner = avatarImageObserver;
	}

	final Object image;
	final AvatarImageObserver owner;
	
	@Override
	public final void run() {
		// Casting null is allowed, so a null image reaches the fallback below; any other
		// non-Bitmap throws ClassCastException here.
		Bitmap bitmap = (Bitmap) image;
		if (image == null) {
			bitmap = BitmapFactory.decodeResource(
					owner.lobby.getApplicationContext().getResources(),
					R.drawable.avatar_default);
		}

		// decodeResource may return null, and the view may be absent; in either case the view is
		// left unchanged.
		if (bitmap != null) {
			if (owner.avatarView != null) {
				Bitmap b = AppHelper.toCircleBitmap(bitmap);
				owner.avatarView.setImageBitmap(b);
			}
		}
		
	}
}
