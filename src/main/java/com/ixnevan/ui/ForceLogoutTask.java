package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.xocdia88.usdeveloper.R;

/**
 * The server's force-logout push on a logged-in screen: forgets the saved password and session
 * (as the login screens' LoginPushCallback does), shows the server's message, and logs out to the
 * login screen when it is closed.
 */
final class ForceLogoutTask implements Runnable, OnCompleteCallback {
	final BaseActivity activity;
	final String message;

	ForceLogoutTask(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
		editor.putString(activity.getString(R.string.pref_saved_password_key), "");
		activity.app.setSavedPassword("");
		editor.putString(activity.getString(R.string.pref_session), "");
		editor.putString(activity.getString(R.string.pref_saved_acc_type), "demo");
		editor.commit();
		BaseActivity.createMessageDialog(activity, message, this).show();
	}

	@Override
	public final void onComplete() {
		activity.logout();
	}
}
