/*
 * Shows the "preparing to upload" avatar text from resources as a short toast, from the lobby's
 * application context.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.xocdia88.usdeveloper.R;

final class ShowPreparingUploadRunnable implements Runnable {
	ShowPreparingUploadRunnable(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	final BaseGameLobby lobby;

	@Override
	public final void run() {
		Toast.makeText(lobby.getApplicationContext(),
				lobby.getString(R.string.update_avatar_preparing_to_upload),
				Toast.LENGTH_SHORT).show();
	}
}
