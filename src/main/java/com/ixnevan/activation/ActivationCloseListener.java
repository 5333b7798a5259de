package com.ixnevan.activation;

import android.content.DialogInterface;

/** Closes the activation screen. */
final class ActivationCloseListener implements DialogInterface.OnClickListener {
	final ActivationActivity activity;

	ActivationCloseListener(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
