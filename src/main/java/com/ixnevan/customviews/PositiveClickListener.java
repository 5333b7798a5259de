/*
 * Positive-button handler for DialogBuilder.create(). It calls the builder's positive listener
 * with the dialog and BUTTON_POSITIVE, and leaves dismissal to that listener.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

final class PositiveClickListener implements OnClickListener {
	
	final DialogBuilder db;
	final TransparentDialog dialog;

	PositiveClickListener(DialogBuilder db,
			TransparentDialog dialog) {
		this.db = db;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		this.db.positiveListener.onClick(dialog,
				DialogInterface.BUTTON_POSITIVE);
	}

}
