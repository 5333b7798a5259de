package com.ixnevan.vip;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the dialog and its screen. */
public final class VipCloseListener implements DialogInterface.OnClickListener {
	final Activity activity;

	public VipCloseListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
