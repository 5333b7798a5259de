package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.xocdia88.usdeveloper.R;

final class PickImageClickListener implements DialogInterface.OnClickListener {
	PickImageClickListener(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	final BaseGameLobby lobby;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
		photoPickerIntent.setType("image/*");
		// The "return-data" extra asks the picking app to put the image data into its result.
		photoPickerIntent.putExtra("return-data", true);
		
		// Code 9000 differs from the 9002 used by ChooseCameraItemClickListener, so the two
		// results can be told apart when they return.
		lobby.startActivityForResult(Intent.createChooser(photoPickerIntent, lobby.getString(R.string.general_select_app_to_open_image)),
				9000);
		dialog.dismiss();
	}
}
