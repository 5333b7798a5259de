/*
 * Close-icon handler for DialogBuilder.createFullScreen(). It hides the soft keyboard from the
 * window of the dialog's focused view, then calls the builder's close listener with
 * BUTTON_NEUTRAL.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

final class CloseKeyboardListener implements OnClickListener {
	
	final DialogBuilder db;
	final TransparentDialog dialog;

	CloseKeyboardListener(DialogBuilder db, TransparentDialog dialog) {
		this.db = db;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		// Any exception while hiding the keyboard is swallowed, such as when getCurrentFocus
		// returns null because nothing has focus. This lets the close listener still run.
		try {

			InputMethodManager imm = (InputMethodManager) this.db.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// Close keyboard
				View focusedV = dialog.getCurrentFocus();
				IBinder t = focusedV.getWindowToken();
				imm.hideSoftInputFromWindow(t, 0);
			}
		} catch (Exception ex) {
		}
		this.db.closeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
