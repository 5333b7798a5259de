/*
 * When a dialog is cancelled, deletes the content stored at the given Uri through the lobby's
 * ContentResolver.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.net.Uri;

final class DeleteTempImageCancelListener implements DialogInterface.OnCancelListener {
	DeleteTempImageCancelListener(BaseGameLobby lobby, Uri uri) {
		this.lobby = lobby;
		this.uri = uri;
	}

	final BaseGameLobby lobby;
	final Uri uri;
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		// A null Uri means no picture was stored, so nothing is deleted.
		if (uri != null) {
			lobby.getContentResolver()
					.delete(uri, null, null);
		}
	}

}
