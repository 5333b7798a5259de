package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.utils.camera.chooser.CameraChoiceItem;

import java.util.ArrayList;

/**
 * Starts the crop app picked in the chooser; its result returns under request code 9002.
 */
final class CropChoiceClickListener implements DialogInterface.OnClickListener {
	final BaseGameLobby lobby;
	final ArrayList<CameraChoiceItem> list;

	CropChoiceClickListener(BaseGameLobby lobby, ArrayList<CameraChoiceItem> list) {
		this.lobby = lobby;
		this.list = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes the same list the chooser's adapter shows.
		lobby.startActivityForResult(list.get(which).intent, 9002);
	}
}
