/*
 * Makes a view act as the back key: a click logs the event and calls the activity's onBackPressed,
 * so it follows that activity's back handling.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.utils.AppLog;

final class BackPressClickListener implements View.OnClickListener {

	BackPressClickListener(BaseActivityOutGame baseActivityOutGame) {
		this.activity = baseActivityOutGame;
	}
	
	final BaseActivityOutGame activity;

	@Override
	public final void onClick(View view) {
		AppLog.logWithoutException("BaseActivity", "onBackPress");
		activity.onBackPressed();
	}
}
