package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Close button in create(). It passes BUTTON_NEUTRAL and does not dismiss the dialog itself.
 */
final class CloseClickListener implements OnClickListener {
	
	final DialogBuilder db;
	final TransparentDialog week;

	CloseClickListener(DialogBuilder db, TransparentDialog week) {
		this.db = db;
		this.week = week;
	}

	@Override
	public final void onClick(View arg0) {
		this.db.closeListener.onClick(week, DialogInterface.BUTTON_NEUTRAL);
	}

}
