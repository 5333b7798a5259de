/*
 * Handles taps on the dim background of a DialogBuilder.create() dialog. When the builder is
 * cancelable at tap time, it dismisses the dialog and then reports a cancel to the builder's
 * cancel listener, if one is set.
 */
package com.ixnevan.customviews;

import android.view.View;
import android.view.View.OnClickListener;

final class BackgroundClickListener implements OnClickListener {
	
	final DialogBuilder builder;
	final TransparentDialog dialog;

	BackgroundClickListener(DialogBuilder db, TransparentDialog dialog) {
		this.builder = db;
		this.dialog = dialog;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View v) {
		// Close when clicked anywhere, if the dialog is cancelable
		if (this.builder.cancelable) {
			// Dismissal happens first, so the cancel listener receives a dialog that is already
			// closed.
			dialog.dismiss();
			if (this.builder.cancelListener != null) {
				this.builder.cancelListener.onCancel(dialog);
			}
		}
	}
}
