/*
 * Turns the lobby's quick-play button back on; GameLobbyResponseListener posts it once a
 * successful reply has been handled.
 */
package com.ixnevan.ui;

final class EnableButtonOnSuccessRunnable implements Runnable {
	EnableButtonOnSuccessRunnable(GameLobbyResponseListener gameLobbyResponseListener) {
		this.owner = gameLobbyResponseListener;
	}
	
	final GameLobbyResponseListener owner;
	@Override
	public final void run() {
		owner.lobby.quickPlayButton.setEnabled(true);
	}

}
