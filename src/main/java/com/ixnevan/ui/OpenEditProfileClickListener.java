/*
 * A click handler on the account screen whose only action is calling the activity's autoLogin.
 */
package com.ixnevan.ui;

import android.view.View;

final class OpenEditProfileClickListener implements View.OnClickListener {
	OpenEditProfileClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	final AccountInfoActivity activity;

	@Override
	public final void onClick(View v) {
		activity.autoLogin();
	}
}
