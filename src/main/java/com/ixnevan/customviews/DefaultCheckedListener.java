package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * Checkbox in createFullScreen(). It passes BUTTON_POSITIVE when checked and BUTTON_NEGATIVE when
 * unchecked to the builder's check listener.
 */
final class DefaultCheckedListener implements
		OnCheckedChangeListener {
	
	final DialogBuilder db;
	final TransparentDialog week;

	DefaultCheckedListener(DialogBuilder db,
			TransparentDialog week) {
		this.db = db;
		this.week = week;
	}

	@Override
	public final void onCheckedChanged(
			CompoundButton buttonView, boolean isChecked) {
		this.db.checkListener.onClick(week, isChecked ? DialogInterface.BUTTON_POSITIVE
				: DialogInterface.BUTTON_NEGATIVE);

	}

}
