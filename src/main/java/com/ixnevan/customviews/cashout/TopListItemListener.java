/*
 * Row listener for TopListFragment's FriendListAdapter; all three callbacks have empty bodies, so
 * join, contact and invite actions on a top-list row do nothing.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.games.data.FriendDetail;
import com.ixnevan.object.UserInfo;
import com.ixnevan.us.adapter.FriendListListener;

final class TopListItemListener implements FriendListListener {

	private final TopListFragment fragment;

	TopListItemListener(TopListFragment fragment1) {
		this.fragment = fragment1;
	}

	@Override
	public void onJoinClick(UserInfo userInfo) {
	}

	@Override
	public void onContactClick(FriendDetail friendInfo) {
	}

	@Override
	public void onInviteClick(UserInfo user) {
	}

}
