/*
 * Shows the avatar "uploading" text as a long toast, which stays up longer than the short
 * "preparing to upload" toast.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.xocdia88.usdeveloper.R;

final class ShowUploadingRunnable implements Runnable {
	ShowUploadingRunnable(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	final BaseGameLobby lobby;

	@Override
	public final void run() {
		Toast.makeText(lobby.getApplicationContext(),
				lobby.getString(R.string.update_avatar_uploading),
				Toast.LENGTH_LONG).show();
	}

}
