package com.ixnevan.ui;

import android.view.View;

/**
 * The lobby's quick play button: the server picks a table (GME 6), which is then joined.
 */
final class QuickPlayClickListener implements View.OnClickListener {
	final BaseGameLobby lobby;

	QuickPlayClickListener(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		lobby.loadUserInfo();
	}
}
