/*
 * Callbacks that the friend list's click listeners call for a row's join, invite or contact click.
 */
package com.ixnevan.us.adapter;

import com.ixnevan.games.data.FriendDetail;
import com.ixnevan.object.UserInfo;

public interface FriendListListener {
   void onJoinClick(UserInfo friend);

   void onInviteClick(UserInfo friend);

   void onContactClick(FriendDetail contact);
}
