/*
 * Forwards an avatar loaded for UpdateAvatarResultRunnable to the lobby's handler, where
 * SetAvatarBitmapRunnable puts it on the profile panel.
 */
package com.ixnevan.ui;

import java.util.Observable;
import java.util.Observer;

final class AvatarLoadObserver implements Observer {
	AvatarLoadObserver(UpdateAvatarResultRunnable updateAvatarResultRunnable) {
		this.owner = updateAvatarResultRunnable;
	} 
	final UpdateAvatarResultRunnable owner;

	@Override
	public final void update(Observable observable, Object data) {
		owner.lobby.handler.post(new SetAvatarBitmapRunnable(this, data));
	}
	
}
