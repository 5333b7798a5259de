package com.ixnevan.ui;

import com.ixnevan.api.request.UserRequest;
import com.ixnevan.customviews.SelectionListener;
import com.ixnevan.customviews.popup.PopupItem;

/**
 * Invite mode: reloads the player list for the picked filter; "friend list" (id 4) asks for
 * friends only, "online" (id 1) for every online player.
 */
final class GiftFilterSelectedListener implements SelectionListener {
	final FriendListActivity activity;

	GiftFilterSelectedListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(PopupItem item) {
		activity.resetListForLoading();
		UserRequest.sendNameValuePair(activity.friendsCallback, "", item.getId() == 1 ? 0 : 1, 100);
	}
}
