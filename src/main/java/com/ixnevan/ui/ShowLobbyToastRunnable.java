/*
 * Shows a given message as a short toast from the lobby's application context; the text is fixed
 * when the runnable is built.
 */
package com.ixnevan.ui;

import android.widget.Toast;

final class ShowLobbyToastRunnable implements Runnable {
	ShowLobbyToastRunnable(BaseGameLobby baseGameLobby, String message) {
		this.lobby = baseGameLobby;
		this.message = message;
	}

	final BaseGameLobby lobby;
	final String message;

	@Override
	public final void run() {
		Toast.makeText(lobby.getApplicationContext(), message,
				Toast.LENGTH_SHORT).show();
	}
}
