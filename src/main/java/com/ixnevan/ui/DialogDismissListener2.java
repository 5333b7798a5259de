package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
final class DialogDismissListener2 implements DialogInterface.OnClickListener {
	final HomeGameActivity activity;
	
	DialogDismissListener2(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
