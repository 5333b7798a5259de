/*
 * Runnable posted just before the notification request that puts the screen into its loading
 * state. It shows the message view and progress bar and empties the adapter before redrawing the
 * list.
 */
package com.ixnevan.customviews.cashout;

import android.view.View;

final class NotificationClearTask implements Runnable {
	final NotificationFragment owner;
	final int flag;
	NotificationClearTask(NotificationFragment owner) {
		this.owner = owner;
		this.flag = 0;
	}

	@Override
	public void run() {
	  if (flag == 0) {
		owner.messageView.setVisibility(View.VISIBLE);
		owner.progressBar.setVisibility(View.VISIBLE);
		owner.adapter.clear();
		owner.adapter.notifyDataSetChanged();
	  }
	}
}
