/*
 * Closes the dialog whose button is clicked and takes no further action on the lobby.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class EditAvatarCloseListener implements DialogInterface.OnClickListener {
	EditAvatarCloseListener(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	final BaseGameLobby lobby;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
