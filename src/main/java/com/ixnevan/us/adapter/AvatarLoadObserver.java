/*
 * Receives the result of one avatar load and posts it, with the row holder and the avatar URL, to
 * the adapter's handler as an AvatarUpdateTask. It unregisters itself after its first update.
 */
package com.ixnevan.us.adapter;

import java.util.Observable;
import java.util.Observer;

final class AvatarLoadObserver implements Observer {
   final FriendListAdapter adapter;
   final FriendViewHolder holder;
   final String url;

   AvatarLoadObserver(FriendListAdapter adapter, FriendViewHolder holder, String url) {
      this.adapter = adapter;
      this.holder = holder;
      this.url = url;
   }

   @Override
   public final void update(Observable observable, Object data) {
      this.adapter.handler.post(new AvatarUpdateTask(this, data));
      observable.deleteObserver(this);
   }
}
