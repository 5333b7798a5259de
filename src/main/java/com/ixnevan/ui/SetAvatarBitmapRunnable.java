package com.ixnevan.ui;

import android.graphics.Bitmap;

import com.ixnevan.utils.AppHelper;

final class SetAvatarBitmapRunnable implements Runnable {
	SetAvatarBitmapRunnable(AvatarLoadObserver avatarLoadObserver, Object data) {
		this.image = data;
		this.owner = avatarLoadObserver;
	}

	final Object image;
	final AvatarLoadObserver owner;
	
	
	@Override
	public final void run() {
		// Assumes the loader delivered a Bitmap; the cast fails on any other type. A picture that
		// failed to load (null) leaves the avatar shown.
		if (image != null) {
			Bitmap bitmap = AppHelper.toCircleBitmap((Bitmap) image);
			((BaseGameLobby) owner.owner.lobby).profilePanel.setAvatar(bitmap);
		}
	}
	
}
