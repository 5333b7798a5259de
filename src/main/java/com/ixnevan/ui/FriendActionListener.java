package com.ixnevan.ui;

import com.ixnevan.games.data.FriendDetail;
import com.ixnevan.games.data.FriendInfo;
import com.ixnevan.object.UserInfo;
import com.ixnevan.us.adapter.FriendListListener;

/**
 * Row buttons of the friend list and the contacts screen: join a playing friend's table, invite a
 * player, or (friend list, SMS mode) pick a phone contact for the free-chip SMS.
 */
final class FriendActionListener implements FriendListListener {
	final BaseActivity activity;
	/** Null on the contacts screen, whose rows hold no phone contacts. */
	final FriendListActivity friendList;

	FriendActionListener(FriendListActivity activity) {
		this.activity = activity;
		this.friendList = activity;
	}

	FriendActionListener(ContactActivity activity) {
		this.activity = activity;
		this.friendList = null;
	}

	/**
	 * A playing friend's row carries the game (tag) and the table (note) they sit at.
	 */
	@Override
	public final void onJoinClick(UserInfo friend) {
		FriendInfo info = (FriendInfo) friend;
		activity.setLoading(true);
		activity.sendRequest(info.tag, info.note, -1, false, 0);
	}

	@Override
	public final void onInviteClick(UserInfo friend) {
		com.ixnevan.api.request.FriendRequest.makeFriend(activity.serverPushListener, friend.name);
	}

	@Override
	public final void onContactClick(FriendDetail contact) {
		if (friendList != null) {
			friendList.postConfirmSendFreeChip(contact);
		}
	}
}
