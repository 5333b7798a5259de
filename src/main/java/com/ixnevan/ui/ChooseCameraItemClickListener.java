/*
 * Starts the camera app the user picks in a chooser dialog; the tapped position indexes the
 * CameraChoiceItem list the dialog was built from.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.utils.camera.chooser.CameraChoiceItem;

import java.util.ArrayList;

final class ChooseCameraItemClickListener implements DialogInterface.OnClickListener{
	ChooseCameraItemClickListener(BaseGameLobby lobby, ArrayList list) {
		this.lobby = lobby;
		this.list = list;
	}

	final BaseGameLobby lobby;
	final ArrayList list;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which must match the list order. Request code 9002 brings the result back to the lobby
		// under that code.
		CameraChoiceItem cameraIntentInfo = (CameraChoiceItem) list.get(which);
		lobby.startActivityForResult(cameraIntentInfo.intent, 9002);
	}

}
