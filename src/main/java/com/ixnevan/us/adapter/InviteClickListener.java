/*
 * Invite button handler bound to one FriendInfo; on click it passes that friend to the adapter's
 * listener, which must be non-null because no check is made.
 */
package com.ixnevan.us.adapter;

import android.view.View;

import com.ixnevan.games.data.FriendInfo;

final class InviteClickListener implements View.OnClickListener {
   final FriendListAdapter adapter;
   final FriendInfo friend;

   InviteClickListener(FriendListAdapter adapter, FriendInfo friend) {
      this.adapter = adapter;
      this.friend = friend;
   }

   @Override
   public final void onClick(View v) {
      this.adapter.listener.onInviteClick(this.friend);
   }
}
