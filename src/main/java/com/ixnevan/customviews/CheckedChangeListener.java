/*
 * Used by DialogBuilder.create() for the optional checkbox. Each check change calls the builder's
 * check listener with BUTTON_POSITIVE when checked and BUTTON_NEGATIVE when unchecked, reading the
 * listener at event time.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class CheckedChangeListener implements
		OnCheckedChangeListener {
	
	final DialogBuilder db;
	final TransparentDialog dialog;

	CheckedChangeListener(DialogBuilder db,
			TransparentDialog dialog) {
		this.db = db;
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton arg0,
			boolean isChecked) {
		this.db.checkListener.onClick(dialog, isChecked ? DialogInterface.BUTTON_POSITIVE
				: DialogInterface.BUTTON_NEGATIVE);

	}

}
