package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.customviews.ButtonSpinner;

/**
 * Opens the filter spinner's menu (friend list and contacts screens).
 */
final class FilterClickListener implements View.OnClickListener {
	final ButtonSpinner spinner;

	FilterClickListener(FriendListActivity activity) {
		this.spinner = activity.filterSpinner;
	}

	FilterClickListener(ContactActivity activity) {
		this.spinner = activity.filterSpinner;
	}

	@Override
	public final void onClick(View view) {
		spinner.bindButton();
	}
}
