/*
 * Shows the lobby dialog with id -5 and logs that the upload timed out.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.AppLog;

final class UploadTimeoutRunnable implements Runnable {
	UploadTimeoutRunnable(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	final BaseGameLobby lobby;
	
	@Override
	public final void run() {
		lobby.showDialogId(-5);
		AppLog.logWithoutException("BaseGameLobby",
				"executeUploadResult: timeout");
	}
}
