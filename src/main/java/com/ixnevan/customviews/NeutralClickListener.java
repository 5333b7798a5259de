/*
 * Neutral-button handler for DialogBuilder.create(). It calls the builder's neutral listener with
 * the dialog and BUTTON_NEUTRAL, and leaves dismissal to that listener.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

final class NeutralClickListener implements OnClickListener {
	
	final DialogBuilder db;
	final TransparentDialog dialog;

	NeutralClickListener(DialogBuilder db, TransparentDialog dialog) {
		this.db = db;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		this.db.neutralListener.onClick(dialog,
				DialogInterface.BUTTON_NEUTRAL);
	}
}
