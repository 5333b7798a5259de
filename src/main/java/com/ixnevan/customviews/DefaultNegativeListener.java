package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Negative button in createFullScreen(). It reads the builder's listener at click time and leaves
 * dismissal to it.
 */
final class DefaultNegativeListener implements OnClickListener {
	
	final DialogBuilder db;
	final TransparentDialog week;

	DefaultNegativeListener(DialogBuilder db, TransparentDialog week) {
		this.db = db;
		this.week = week;
	}

	@Override
	public final void onClick(View arg0) {
		this.db.negativeListener.onClick(week,
				DialogInterface.BUTTON_NEGATIVE);
	}

}
