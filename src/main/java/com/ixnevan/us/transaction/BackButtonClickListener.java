package com.ixnevan.us.transaction;

import android.view.View;

/**
 * The log screen's back button leaves the screen.
 */
final class BackButtonClickListener implements View.OnClickListener {
	final LogActivity activity;

	BackButtonClickListener(LogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackBtnClicked(view);
	}
}
