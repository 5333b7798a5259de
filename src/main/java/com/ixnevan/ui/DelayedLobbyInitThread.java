/*
 * Runs lobby start-up work on its own thread after a short pause: the first room-info update, then
 * a balance refresh.
 */
package com.ixnevan.ui;

final class DelayedLobbyInitThread extends Thread {
	DelayedLobbyInitThread(BaseGameLobby lobby) {
		this.lobby = lobby;
	}
	
	final BaseGameLobby lobby;

	@Override
	public final void run() {
		synchronized (this) {
			try {
				// Waits up to 350 ms on its own monitor; an interrupt only cuts the pause short,
				// and both calls still run.
				this.wait(350);
			} catch (InterruptedException e) {
			}
		}
		
		lobby.firstShowRoomInfoUpdate();
		lobby.executeRefreshBalance();
	}
}
