/*
 * Takes a photo the way a stored preference says. It either opens the advanced camera capture or
 * uses the plain photo path, then closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.xocdia88.usdeveloper.R;

final class CameraChoiceClickListener implements DialogInterface.OnClickListener {
	CameraChoiceClickListener(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	final BaseGameLobby lobby;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(lobby.getApplicationContext());
		
		// The key comes from a string resource, and a missing preference counts as true, so a user
		// who never set it gets openCameraCapture.
		boolean isAdvance = prefs.getBoolean(
				lobby.getString(R.string.pref_using_advance_camera_key),
				true);
		
		if (isAdvance) {
			BaseGameLobby.openCameraCapture(lobby);
		} else {
			BaseGameLobby.takePhoto(lobby);
		}
		
		dialog.dismiss();
	}
}
