package com.ixnevan.ui;

import com.ixnevan.api.request.UserRequest;
import com.ixnevan.customviews.SelectionListener;
import com.ixnevan.customviews.popup.PopupItem;

/**
 * Contacts screen, invite mode: reloads the players for the picked filter (id 1 online players,
 * id 4 friends only).
 */
final class FriendFilterSelectListener implements SelectionListener {
	final ContactActivity activity;

	FriendFilterSelectListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(PopupItem item) {
		activity.resetList();
		UserRequest.sendNameValuePair(activity.responseCallback, "", item.getId() == 1 ? 0 : 1, 20);
	}
}
