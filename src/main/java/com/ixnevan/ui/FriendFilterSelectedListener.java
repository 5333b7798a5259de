package com.ixnevan.ui;

import com.ixnevan.customviews.SelectionListener;
import com.ixnevan.customviews.popup.PopupItem;

/**
 * Friend list mode of the friend list or the contacts screen: the picked filter (all, online,
 * offline, playing) is applied together with the search text.
 */
final class FriendFilterSelectedListener implements SelectionListener {
	final FriendListActivity activity;
	final ContactActivity contactActivity;

	FriendFilterSelectedListener(FriendListActivity activity) {
		this.activity = activity;
		this.contactActivity = null;
	}

	FriendFilterSelectedListener(ContactActivity activity) {
		this.activity = null;
		this.contactActivity = activity;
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
		if (activity != null) {
			FriendListActivity.applyFilter(activity, prefixFor(item),
					activity.searchEditText.getText().toString());
		} else {
			ContactActivity.filterFriends(contactActivity, prefixFor(item),
					contactActivity.searchField.getText().toString());
		}
	}
}
