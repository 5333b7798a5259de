/*
 * A click handler that opens the lobby's profile panel through showProfilePanel.
 */
package com.ixnevan.ui;

import android.view.View;

final class OpenProfileClickListener implements View.OnClickListener {
	OpenProfileClickListener(BaseGameLobby lobby) {
		this.lobby = lobby;
	}
	final BaseGameLobby lobby;
	@Override
	public final void onClick(View v) {
		lobby.showProfilePanel();
	}
}
