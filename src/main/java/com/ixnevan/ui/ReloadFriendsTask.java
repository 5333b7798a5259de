package com.ixnevan.ui;

import com.ixnevan.api.request.FriendRequest;

/**
 * Reloads the friend list after a contact import; runs on the UI thread, since it resets the list
 * views first.
 */
final class ReloadFriendsTask implements Runnable {
	final ContactImportCallback owner;

	ReloadFriendsTask(ContactImportCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.activity != null) {
			owner.activity.resetListForLoading();
			owner.activity.loadFriends();
		} else {
			owner.contactActivity.resetList();
			FriendRequest.requestFriendList(new FriendsResponseCallback(owner.contactActivity));
		}
	}
}
