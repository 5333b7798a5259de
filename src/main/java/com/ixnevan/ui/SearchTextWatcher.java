package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the contacts screen's search box filters by name, keeping the status filter.
 */
final class SearchTextWatcher implements TextWatcher {
	final ContactActivity activity;

	SearchTextWatcher(ContactActivity activity) {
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
		ContactActivity.filterFriends(activity,
				FilterItemSelectedListener.prefixFor(activity.filterSpinner.getSelectedItem()), s.toString());
	}
}
