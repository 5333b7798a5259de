package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the search box filters the list by name, keeping the picked status filter.
 */
final class SearchTextListener implements TextWatcher {
	final FriendListActivity activity;

	SearchTextListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		FriendListActivity.applyFilter(activity,
				FriendFilterSelectedListener.prefixFor(activity.filterSpinner.getSelectedItem()),
				s.toString());
	}
}
