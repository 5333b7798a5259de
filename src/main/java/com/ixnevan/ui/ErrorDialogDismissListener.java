/*
 * Listener that ErrorDialogTask attaches to the close button of its error dialog; pressing that
 * button closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ErrorDialogDismissListener implements DialogInterface.OnClickListener {
	final ErrorDialogTask owner;
	
	ErrorDialogDismissListener(ErrorDialogTask owner) {
		this.owner = owner;
	}
	/**
	 * Dismisses the dialog.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
