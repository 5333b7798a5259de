/*
 * Click handler for a contact row: passes the row's FriendDetail to the adapter's listener, and
 * does nothing when no listener is set.
 */
package com.ixnevan.us.adapter;

import android.view.View;

import com.ixnevan.games.data.FriendDetail;

final class ContactClickListener implements View.OnClickListener {
   final FriendListAdapter adapter;
   final FriendDetail contact;

   ContactClickListener(FriendListAdapter adapter, FriendDetail contact) {
      this.adapter = adapter;
      this.contact = contact;
   }

   @Override
   public final void onClick(View v) {
      if(this.adapter.listener != null) {
         this.adapter.listener.onContactClick(this.contact);
      }

   }
}
