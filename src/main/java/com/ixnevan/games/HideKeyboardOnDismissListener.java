/*
 * Hides the soft keyboard when a dialog closes, using the window token of the view that holds
 * focus in the given dialog.
 */
package com.ixnevan.games;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.ixnevan.customviews.TransparentDialog;

final class HideKeyboardOnDismissListener implements DialogInterface.OnDismissListener {
	final InputMethodManager inputManager;
	final TransparentDialog dialog;
	final GameActivity activity;

	HideKeyboardOnDismissListener(GameActivity activity, InputMethodManager inputManager,
			TransparentDialog commonDialog) {
		this.activity = activity;
		this.inputManager = inputManager;
		this.dialog = commonDialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Both checks skip the call when no input manager was supplied or nothing in the dialog
		// has focus, since a null focused view has no window token to pass.
		if (this.inputManager != null && this.dialog.getCurrentFocus() != null) {
			this.inputManager.hideSoftInputFromWindow(this.dialog.getCurrentFocus().getWindowToken(), 0);
		}
	}
}
