/*
 * A click handler with an empty body: setting it makes a view clickable while taps do nothing.
 */
package com.ixnevan.ui;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	EmptyClickListener(BaseGameLobby lobby) {
		this.lobby = lobby;
	}
	final BaseGameLobby lobby;
	@Override
	public final void onClick(View v) {
	}
}
