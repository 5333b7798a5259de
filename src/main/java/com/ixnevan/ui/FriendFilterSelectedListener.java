package com.ixnevan.ui;

import com.ixnevan.customviews.SelectionListener;
import com.ixnevan.customviews.popup.PopupItem;

/**
 * Friend list mode: the picked filter (all, online, offline, playing) is applied together with
 * the search text.
 */
final class FriendFilterSelectedListener implements SelectionListener {
	final FriendListActivity activity;

	FriendFilterSelectedListener(FriendListActivity activity) {
		this.activity = activity;
	}

	static CharSequence prefixFor(PopupItem item) {
		if (item == null) {
			return FriendListActivity.PREFIX_ALL;
		}
		switch (item.getId()) {
			case 1:
				return FriendListActivity.PREFIX_ONLINE;
			case 2:
				return FriendListActivity.PREFIX_OFFLINE;
			case 3:
				return FriendListActivity.PREFIX_PLAYING;
			default:
				return FriendListActivity.PREFIX_ALL;
		}
	}

	@Override
	public final void onSelect(PopupItem item) {
		FriendListActivity.applyFilter(activity, prefixFor(item),
				activity.searchEditText.getText().toString());
	}
}
