/*
 * Opens the chat dialog only for a player whose user name is a key of seats; anyone else gets a
 * toast posted through the activity handler.
 */
package com.ixnevan.games;

import android.view.View;

final class ChatClickListener implements View.OnClickListener {
	final GameActivity activity;

	ChatClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!this.activity.seats.containsKey(activity.app.getUserInfo().name)) {
			this.activity.handler.post(new SitDownToastRunnable(this));
		} else {
			this.activity.showChatDialog();
		}
	}
}
