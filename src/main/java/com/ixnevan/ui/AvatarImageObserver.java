/*
 * Receives a loaded avatar picture as an Observer update and posts SetAvatarImageRunnable to the
 * lobby's handler, which draws it into the given ImageView.
 */
package com.ixnevan.ui;

import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

final class AvatarImageObserver implements Observer {
	AvatarImageObserver(BaseGameLobby baseGameLobby, ImageView view) {
		this.lobby = baseGameLobby;
		this.avatarView = view;
	}

	final BaseGameLobby lobby;
	final ImageView avatarView;

	@Override
	public final void update(Observable observable, Object data) {
		// data is whatever the Observable passed, including null; the posted runnable substitutes
		// the default avatar for null.
		lobby.handler.post(new SetAvatarImageRunnable(this, data));
	}
}
