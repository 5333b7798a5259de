/*
 * Attached to the top close icon by DialogBuilder.create() only when a close listener is set. A
 * tap calls that listener with BUTTON_NEUTRAL and does not dismiss the dialog.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
	
	final DialogBuilder db;
	final TransparentDialog dialog;

	CloseClickListener(DialogBuilder db, TransparentDialog dialog) {
		this.db = db;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		this.db.closeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}

}
