package com.ixnevan.ui;

import com.ixnevan.customviews.SelectionListener;
import com.ixnevan.customviews.popup.PopupItem;

/**
 * Contacts screen, friend mode: applies the picked status filter with the search text.
 */
final class FilterItemSelectedListener implements SelectionListener {
	final ContactActivity activity;

	FilterItemSelectedListener(ContactActivity activity) {
		this.activity = activity;
	}

	static CharSequence prefixFor(PopupItem item) {
		if (item == null) {
			return ContactActivity.prefixAll;
		}
		switch (item.getId()) {
			case 1:
				return ContactActivity.prefixOnline;
			case 2:
				return ContactActivity.prefixOffline;
			case 3:
				return ContactActivity.prefixPlaying;
			default:
				return ContactActivity.prefixAll;
		}
	}

	@Override
	public final void onSelect(PopupItem item) {
		ContactActivity.filterFriends(activity, prefixFor(item), activity.searchField.getText().toString());
	}
}
