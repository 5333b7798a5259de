/*
 * Dialog button handler that closes the dialog and then, when a callback was supplied, tells it
 * the step is complete.
 */
package com.ixnevan.customviews.cashout;

import android.content.DialogInterface;

import com.ixnevan.ui.OnCompleteCallback;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final BaseFragment oWner;
	final OnCompleteCallback callback;

	ConfirmDialogListener(BaseFragment oWner, OnCompleteCallback callback) {
		this.oWner = oWner;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A null callback is allowed; the dialog is still dismissed first either way.
		if (callback != null) callback.onComplete();
	}
}
