/*
 * Holds one friend row's views, found once at inflation and stored as the row's tag so that
 * recycled rows skip the lookups.
 */
package com.ixnevan.us.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder {
   ImageView avatar;
   TextView nameView;
   TextView cashView;
   TextView statusView;
   Button joinButton;
   final FriendListAdapter adapter;

   FriendViewHolder(FriendListAdapter adapter) {
      this.adapter = adapter;
   }
}
