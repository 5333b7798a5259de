/*
 * Turns the lobby's quick-play button back on; GameLobbyResponseListener posts it after an error
 * so the button can be used again.
 */
package com.ixnevan.ui;

final class EnableButtonOnErrorRunnable implements Runnable {
	EnableButtonOnErrorRunnable(GameLobbyResponseListener gameLobbyResponseListener) {
		this.owner = gameLobbyResponseListener;		
	} 
	
	final GameLobbyResponseListener owner;
	@Override
	public final void run() {
		owner.lobby.quickPlayButton.setEnabled(true);
	}

}
