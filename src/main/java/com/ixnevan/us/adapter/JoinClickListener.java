/*
 * Join button handler, set in mode 0 only on friends with status 1; on click it passes the friend
 * to the adapter's listener, which must be non-null.
 */
package com.ixnevan.us.adapter;

import android.view.View;

import com.ixnevan.games.data.FriendInfo;

final class JoinClickListener implements View.OnClickListener {
   final FriendListAdapter adapter;
   final FriendInfo friend;

   JoinClickListener(FriendListAdapter adapter, FriendInfo friend) {
      this.adapter = adapter;
      this.friend = friend;
   }

   @Override
   public final void onClick(View v) {
      this.adapter.listener.onJoinClick(this.friend);
   }
}
