package com.ixnevan.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Confirms the logout: closes the settings with RESULT_OK and the logout extra, which the calling
 * screen's request 9003 handler turns into a logout.
 */
final class LogoutAcceptListener implements DialogInterface.OnClickListener {
	final PreferencesActivity activity;

	LogoutAcceptListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent result = new Intent();
		result.putExtra("com.ixnevan.preferences.logout", true);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
