/*
 * A dialog button handler that closes the dialog it was clicked in, whichever button was pressed.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final GameActivity activity;

	DismissClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
