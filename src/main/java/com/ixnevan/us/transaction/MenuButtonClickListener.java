package com.ixnevan.us.transaction;

import android.view.View;

/**
 * The log screen's menu button opens the type filter under it.
 */
final class MenuButtonClickListener implements View.OnClickListener {
	final LogActivity activity;

	MenuButtonClickListener(LogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.filterMenu.show(activity.menuButton);
	}
}
