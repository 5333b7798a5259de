/*
 * Forwards a tap on one ButtonDialogBuilder button to the listener at the same index in the
 * builder's listeners list. It always passes BUTTON_NEUTRAL and does not dismiss the dialog
 * itself.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

final class ButtonItemClickListener implements View.OnClickListener {
	
	final ButtonDialogBuilder db;
	final int index;
	final ButtonDialog dialog;

	ButtonItemClickListener(ButtonDialogBuilder db, int index,
			ButtonDialog dialog) {
		this.db = db;
		this.index = index;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		((DialogInterface.OnClickListener) this.db.listeners
				.get(this.index)).onClick(dialog,
				DialogInterface.BUTTON_NEUTRAL);
	}
}
