package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the search box (friend list or contacts screen) filters the list by name, keeping
 * the picked status filter.
 */
final class SearchTextListener implements TextWatcher {
	final FriendListActivity activity;
	final ContactActivity contactActivity;

	SearchTextListener(FriendListActivity activity) {
		this.activity = activity;
		this.contactActivity = null;
	}

	SearchTextListener(ContactActivity activity) {
		this.activity = null;
		this.contactActivity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (activity != null) {
			FriendListActivity.applyFilter(activity,
					FriendFilterSelectedListener.prefixFor(activity.filterSpinner.getSelectedItem()),
					s.toString());
		} else {
			ContactActivity.filterFriends(contactActivity,
					FriendFilterSelectedListener.prefixFor(contactActivity.filterSpinner.getSelectedItem()),
					s.toString());
		}
	}
}
