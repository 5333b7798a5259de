package com.ixnevan.ui;

import com.ixnevan.api.request.FriendRequest;
import com.ixnevan.games.data.FriendDetail;
import com.ixnevan.games.data.FriendInfo;
import com.ixnevan.object.UserInfo;
import com.ixnevan.us.adapter.FriendListListener;

/**
 * Row buttons of the contacts screen: join a playing friend's table, or invite a player.
 */
final class ContactItemListener implements FriendListListener {
	final ContactActivity activity;

	ContactItemListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onJoinClick(UserInfo friend) {
		FriendInfo info = (FriendInfo) friend;
		activity.setLoading(true);
		activity.sendRequest(info.tag, info.note, -1, false, 0);
	}

	@Override
	public final void onInviteClick(UserInfo friend) {
		FriendRequest.makeFriend(activity.serverPushListener, friend.name);
	}

	@Override
	public final void onContactClick(FriendDetail contact) {
	}
}
